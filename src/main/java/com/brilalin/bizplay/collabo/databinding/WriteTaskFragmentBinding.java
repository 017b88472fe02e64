package com.brilalin.bizplay.collabo.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.linkedin.android.spyglass.ui.wrappers.PostEditorView;

/**
 * Base of WriteTaskFragmentBindingImpl (layout write_task_fragment). The parameters follow the
 * order of the casts in the implementation's super call.
 */
public abstract class WriteTaskFragmentBinding extends ViewDataBinding {
  @NonNull
  public final PostEditorView contentEditor;

  @NonNull
  public final EditText etTaskTitle;

  @NonNull
  public final ImageView ivTaskCharger;

  @NonNull
  public final ImageView ivEndDateAdd;

  @NonNull
  public final ImageView ivStartDateAdd;

  @NonNull
  public final ImageView ivPriority;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final LinearLayout llTaskOption;

  @NonNull
  public final LinearLayout llTaskCharger;

  @NonNull
  public final LinearLayout llTaskChargerList;

  @NonNull
  public final LinearLayout taskChargerLayout;

  @NonNull
  public final LinearLayout btnAttachFile;

  @NonNull
  public final LinearLayout extraInfoLine;

  @NonNull
  public final LinearLayout llAttachFileList;

  @NonNull
  public final LinearLayout taskTitleLine;

  @NonNull
  public final LinearLayout llPhotoAttachList;

  @NonNull
  public final LinearLayout llEndDate;

  @NonNull
  public final LinearLayout llStartDate;

  @NonNull
  public final LinearLayout llPriority;

  @NonNull
  public final LinearLayout progressValueLayout;

  @NonNull
  public final LinearLayout llProgress;

  @NonNull
  public final LinearLayout llStatus;

  @NonNull
  public final LinearLayout endDateValueLayout;

  @NonNull
  public final LinearLayout llEndDateDelete;

  @NonNull
  public final LinearLayout startDateValueLayout;

  @NonNull
  public final LinearLayout llStartDateDelete;

  @NonNull
  public final LinearLayout priorityValueLayout;

  @NonNull
  public final LinearLayout btnMoreOption;

  @NonNull
  public final LinearLayout llCreate;

  @NonNull
  public final LinearLayout extraInfoLayout;

  @NonNull
  public final ListView lvFileList;

  @NonNull
  public final RelativeLayout btnCancel;

  @NonNull
  public final RelativeLayout btnSend;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final ProgressBar pbProgress;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final ScrollView taskScrollView;

  @NonNull
  public final TextView tvTaskChargerHint;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvEndDateHint;

  @NonNull
  public final TextView tvStartDateHint;

  @NonNull
  public final TextView tvPriorityHint;

  @NonNull
  public final TextView tvProgressHint;

  @NonNull
  public final TextView tvEndDate;

  @NonNull
  public final TextView tvStartDate;

  @NonNull
  public final TextView tvPriority;

  @NonNull
  public final TextView tvStatus;

  protected WriteTaskFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PostEditorView contentEditor,
      EditText etTaskTitle,
      ImageView ivTaskCharger,
      ImageView ivEndDateAdd,
      ImageView ivStartDateAdd,
      ImageView ivPriority,
      ImageView ivStatus,
      LinearLayout llTaskOption,
      LinearLayout llTaskCharger,
      LinearLayout llTaskChargerList,
      LinearLayout taskChargerLayout,
      LinearLayout btnAttachFile,
      LinearLayout extraInfoLine,
      LinearLayout llAttachFileList,
      LinearLayout taskTitleLine,
      LinearLayout llPhotoAttachList,
      LinearLayout llEndDate,
      LinearLayout llStartDate,
      LinearLayout llPriority,
      LinearLayout progressValueLayout,
      LinearLayout llProgress,
      LinearLayout llStatus,
      LinearLayout endDateValueLayout,
      LinearLayout llEndDateDelete,
      LinearLayout startDateValueLayout,
      LinearLayout llStartDateDelete,
      LinearLayout priorityValueLayout,
      LinearLayout btnMoreOption,
      LinearLayout llCreate,
      LinearLayout extraInfoLayout,
      ListView lvFileList,
      RelativeLayout btnCancel,
      RelativeLayout btnSend,
      RelativeLayout headerLayout,
      ProgressBar pbProgress,
      TextView tvProgress,
      ScrollView taskScrollView,
      TextView tvTaskChargerHint,
      TextView tvSubmit,
      TextView tvEndDateHint,
      TextView tvStartDateHint,
      TextView tvPriorityHint,
      TextView tvProgressHint,
      TextView tvEndDate,
      TextView tvStartDate,
      TextView tvPriority,
      TextView tvStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentEditor = contentEditor;
    this.etTaskTitle = etTaskTitle;
    this.ivTaskCharger = ivTaskCharger;
    this.ivEndDateAdd = ivEndDateAdd;
    this.ivStartDateAdd = ivStartDateAdd;
    this.ivPriority = ivPriority;
    this.ivStatus = ivStatus;
    this.llTaskOption = llTaskOption;
    this.llTaskCharger = llTaskCharger;
    this.llTaskChargerList = llTaskChargerList;
    this.taskChargerLayout = taskChargerLayout;
    this.btnAttachFile = btnAttachFile;
    this.extraInfoLine = extraInfoLine;
    this.llAttachFileList = llAttachFileList;
    this.taskTitleLine = taskTitleLine;
    this.llPhotoAttachList = llPhotoAttachList;
    this.llEndDate = llEndDate;
    this.llStartDate = llStartDate;
    this.llPriority = llPriority;
    this.progressValueLayout = progressValueLayout;
    this.llProgress = llProgress;
    this.llStatus = llStatus;
    this.endDateValueLayout = endDateValueLayout;
    this.llEndDateDelete = llEndDateDelete;
    this.startDateValueLayout = startDateValueLayout;
    this.llStartDateDelete = llStartDateDelete;
    this.priorityValueLayout = priorityValueLayout;
    this.btnMoreOption = btnMoreOption;
    this.llCreate = llCreate;
    this.extraInfoLayout = extraInfoLayout;
    this.lvFileList = lvFileList;
    this.btnCancel = btnCancel;
    this.btnSend = btnSend;
    this.headerLayout = headerLayout;
    this.pbProgress = pbProgress;
    this.tvProgress = tvProgress;
    this.taskScrollView = taskScrollView;
    this.tvTaskChargerHint = tvTaskChargerHint;
    this.tvSubmit = tvSubmit;
    this.tvEndDateHint = tvEndDateHint;
    this.tvStartDateHint = tvStartDateHint;
    this.tvPriorityHint = tvPriorityHint;
    this.tvProgressHint = tvProgressHint;
    this.tvEndDate = tvEndDate;
    this.tvStartDate = tvStartDate;
    this.tvPriority = tvPriority;
    this.tvStatus = tvStatus;
  }
}
