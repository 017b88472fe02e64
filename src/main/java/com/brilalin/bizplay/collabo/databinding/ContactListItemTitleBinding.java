package com.brilalin.bizplay.collabo.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * Declared final, so this binding cannot be extended by subclasses.
 */
public final class ContactListItemTitleBinding implements ViewBinding {


}
