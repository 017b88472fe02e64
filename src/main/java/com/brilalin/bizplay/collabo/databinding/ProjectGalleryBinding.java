package com.brilalin.bizplay.collabo.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * Has no fields or constructor, so it holds no references to views.
 */
public final class ProjectGalleryBinding implements ViewBinding {}
