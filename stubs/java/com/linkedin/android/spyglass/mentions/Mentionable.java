// Stand-in for spyglass (not served by any registry): a person or thing that can be mentioned.
package com.linkedin.android.spyglass.mentions;

import android.os.Parcelable;

import androidx.annotation.NonNull;

public interface Mentionable extends Parcelable {

    enum MentionDisplayMode { FULL, PARTIAL, NONE }

    enum MentionDeleteStyle { FULL_DELETE, PARTIAL_NAME_DELETE }

    /** Text shown in the editor for the given mode. */
    @NonNull
    String z(MentionDisplayMode mode);

    MentionDeleteStyle C();

    /** Primary text of the suggestion row. */
    String w();

    String a();

    String getCompanyName();

    String F();

    String H();

    /** Id written into the mention format. */
    String e();
}
