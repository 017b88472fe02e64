package com.brilalin.bizplay.collabo.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * Final binding type; it carries no view references or state.
 */
public final class ContentDetailViewFooterBinding implements ViewBinding {


}
