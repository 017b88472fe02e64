package com.brilalin.bizplay.collabo.databinding;

import androidx.viewbinding.ViewBinding;

public final class EmailCertFragmentBinding implements ViewBinding {


}
