package com.brilalin.bizplay.collabo.databinding;

import androidx.viewbinding.ViewBinding;

public final class FileBoxActivityBinding implements ViewBinding {


}
