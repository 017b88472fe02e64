package com.brilalin.bizplay.collabo.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * Final binding class with no fields, constructor or methods declared.
 */
public final class ContentSearchListBinding implements ViewBinding {


}
