package com.brilalin.bizplay.collabo.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * Only the ViewBinding type is declared here; no views are exposed.
 */
public final class ProjectFileListBinding implements ViewBinding {}
