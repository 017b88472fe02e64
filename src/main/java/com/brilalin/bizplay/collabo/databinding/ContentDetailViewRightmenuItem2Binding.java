package com.brilalin.bizplay.collabo.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * Declared final, so no subclass can extend this binding type.
 */
public final class ContentDetailViewRightmenuItem2Binding implements ViewBinding {


}
