package com.brilalin.bizplay.collabo.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * Declared final, so this binding type cannot be subclassed elsewhere.
 */
public final class ContentDetailViewPostItemBinding implements ViewBinding {


}
