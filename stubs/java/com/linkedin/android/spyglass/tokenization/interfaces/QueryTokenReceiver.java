// Stand-in for spyglass (not served by any registry): answers a query token with the matches.
package com.linkedin.android.spyglass.tokenization.interfaces;

import androidx.annotation.NonNull;

import com.brilalin.bizplay.collabo.comm.data.MentionDataModel;
import com.linkedin.android.spyglass.tokenization.QueryToken;

import java.util.List;

public interface QueryTokenReceiver {

    List<MentionDataModel> onQueryReceived(@NonNull QueryToken queryToken);
}
