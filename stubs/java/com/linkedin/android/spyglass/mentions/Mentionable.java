// Stand-in for spyglass (not served by any registry): a person or thing that can be mentioned.
package com.linkedin.android.spyglass.mentions;

import android.os.Parcelable;

import androidx.annotation.NonNull;

public interface Mentionable extends Parcelable {

    enum MentionDisplayMode { FULL, PARTIAL, NONE }

    enum MentionDeleteStyle { FULL_DELETE, PARTIAL_NAME_DELETE }

    /** Text shown in the editor for the given mode. */
    @NonNull
    String getTextForDisplayMode(MentionDisplayMode mode);

    MentionDeleteStyle getDeleteStyle();

    /** Primary text of the suggestion row. */
    String getSuggestiblePrimaryText();

    String getUserId();

    String getCompanyName();

    String getDepartmentName();

    String getUserCode();

    /** Id written into the mention format. */
    String getSuggestibleId();
}
