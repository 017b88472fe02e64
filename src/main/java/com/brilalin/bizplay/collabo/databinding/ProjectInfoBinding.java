package com.brilalin.bizplay.collabo.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * Declares no view fields, so no view of this layout is reachable through it.
 */
public final class ProjectInfoBinding implements ViewBinding {}
