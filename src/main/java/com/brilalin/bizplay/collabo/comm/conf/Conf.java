package com.brilalin.bizplay.collabo.comm.conf;

import android.os.Environment;

public class Conf {

	public static final boolean debugLogEnabled = false;

	public static final boolean testServerEnabled = false;
	public static final boolean productionMode = true;

	/**
	 * Not final, so code can replace the user agent at runtime.
	 */
	public static String userAgent = "Mozilla/5.0 (Linux; U; Android 2.1; en-us; sdk Build/ERD79) AppleWebKit/530.17 (KHTML, like Gecko) Version/4.0 Mobile Safari/530.17";

	public static final String defaultText = "";
	public static final String defaultTitle = "";
	/**
	 * A relative name under the public Downloads directory, not an absolute path.
	 */
	public static final String downloadPath = Environment.DIRECTORY_DOWNLOADS + "/FLOW";

	public static String getTermsUrl() {
		return "http://portal.example/m_terms.html";
	}

	public static String getPrivacyUrl() {
		return "http://portal.example/m_privacy.html";
	}

	// the build and server kind the share links and name cards check; this build is the
	// public one on the production server, with no status broadcast
	public static final boolean IS_PRIVATE_BUILD = false;
	public static final boolean IS_CUSTOM_BUILD = false;
	public static final boolean IS_ENTERPRISE_BUILD = false;
	public static final boolean isStagingServer = false;
	public static final boolean isDevServer = false;
	public static final boolean USE_STATUS_BROADCAST = false;
}
