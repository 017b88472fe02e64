/*
 * Shows task items as cards in a RecyclerView and opens the post detail screen when a card is
 * tapped. onCreateViewHolder inflates task_list_item into a TaskViewHolder. onBindViewHolder then
 * fills that holder from taskList, first resetting the colors, status labels and strike-through
 * that a recycled row may still carry from an earlier task. The adapter keeps the very list object
 * its caller passes in, so the caller changes that list and then calls setTaskList, updateItem or
 * removeItem to refresh the rows. The host activity supplies strings and resources, starts the
 * detail screen and, for the two task screens, records which item was opened.
 */
package com.brilalin.bizplay.collabo.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.adapter.item.TaskListItem;
import com.brilalin.bizplay.collabo.comm.extras.Extra_PostDetailView;
import com.brilalin.bizplay.collabo.comm.util.FormatUtil;
import com.brilalin.bizplay.collabo.content.post.PostDetailView;
import com.brilalin.bizplay.collabo.ga.GAEventsConstants;
import com.brilalin.bizplay.collabo.ga.GAUtils;
import com.brilalin.bizplay.collabo.task.TaskActivity;
import com.brilalin.bizplay.collabo.task.TaskSearchActivity;

import java.util.ArrayList;

public class TaskCollectListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Row holder whose fields are filled by ButterKnife.bind in the constructor and read by
     * onBindViewHolder on every bind.
     */
    class TaskViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.rl_root_view)			RelativeLayout  rlRootView;				// 할일목록
        @BindView(R.id.rl_task_box)				RelativeLayout  rlTaskBox;				// 할일목록
        @BindView(R.id.tv_task_stts_request)    TextView        tvTaskSttsRequest ;		// 할일 상태 (요청)
        @BindView(R.id.tv_task_stts_progress)   TextView        tvTaskSttsProgress;		// 할일 상태 (진행)
        @BindView(R.id.tv_task_stts_feedback)   TextView        tvTaskSttsFeedback;		// 할일 상태 (피드백)
        @BindView(R.id.tv_task_stts_complete)   TextView        tvTaskSttsComplete;		// 할일 상태 (완료)
        @BindView(R.id.tv_task_stts_hold)       TextView        tvTaskSttsHold;			// 할일 상태 (보류)
        @BindView(R.id.rl_task_priority_date)	RelativeLayout  rlTaskPriorityDate;		// 할일 우선순위,기한 영역
        @BindView(R.id.rl_task_priority)	    RelativeLayout  rlTaskPriority;		    // 할일 우선순위
        @BindView(R.id.tv_task_priority)	    TextView        tvPriority;				// 할일 우선순위 텍스트
        @BindView(R.id.iv_priority)	            ImageView       ivPriority;				// 할일 우선순위 이미지
        @BindView(R.id.tv_task_name)			TextView        tvTaskName;				// 할일 명
        @BindView(R.id.tv_task_date)			TextView        tvTaskDate;				// 할일 기한일
        @BindView(R.id.view_horizontal_top_divider) View horizontalTopDivider;	// 가로형 상단 구분선
        /**
         * Shown or hidden together with tvTaskDate, depending on whether the item has an end date.
         */
        @BindView(R.id.view_priority_vertical)       View    priorityVertical;

        TaskViewHolder(View itemView){
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick({R.id.rl_root_view})
        void onViewClick(View v){
            // Only rl_root_view is wired to this method, so the switch has a single case.
            switch (v.getId()){
                case R.id.rl_root_view:{
                    // getAdapterPosition returns a negative value while the row has no adapter
                    // position, for example during removal, so such a tap is ignored instead of
                    // indexing taskList with -1.
                    int position = getAdapterPosition();
                    if(position >= 0){
                        // The tapped task's serial and list position are written onto TaskActivity
                        // or TaskSearchActivity so the host knows which entry was opened. Any
                        // other host skips this, and the analytics event is sent only from
                        // TaskActivity outside collect mode.
                        if (activity instanceof TaskActivity){
                            if (!collectMode) {
                                GAUtils.logEvent(activity, GAEventsConstants.TASK_MAIN.listSelEvent);
                            }
                            ((TaskActivity)activity).pendingSrno = taskList.get(position).getTaskSrno();
                            ((TaskActivity)activity).itemPosition = position;
                        }else if (activity instanceof TaskSearchActivity){
                            ((TaskSearchActivity)activity).pendingSrno = taskList.get(position).getTaskSrno();
                            ((TaskSearchActivity)activity).itemPosition = position;
                        }

                        // The extras carry the post and project serials of the tapped task. The
                        // keyboard and notification flags are both N for an ordinary list tap.
                        Extra_PostDetailView extra_postDetailView = new Extra_PostDetailView(activity);
                        // collectMode shows the project name, a project list does not.
                        if (collectMode){
                            extra_postDetailView.param.setShowProjectName("Y");

                        }
                        else {
                            extra_postDetailView.param.setShowProjectName("N");
                        }
                        extra_postDetailView.param.setColaboPostSrno(taskList.get(position).getColaboCommtSrno());
                        extra_postDetailView.param.setColaboSrno(taskList.get(position).getColaboSrno());
                        extra_postDetailView.param.setShowKeyboardYn("N");
                        extra_postDetailView.param.setIsFromNotification("N");

                        Intent intent = new Intent(activity, PostDetailView.class);
                        intent.putExtras(extra_postDetailView.getBundle());
                        activity.startActivity(intent);
                    }
                }
                break;
            }
        }
    }

    /**
     * Host screen. The click handler checks its concrete type to decide whether to record the
     * opened item.
     */
    private Activity activity;
    /**
     * The same list instance the caller passed in, not a copy. getItemCount and every bind read it
     * directly.
     */
    private ArrayList<TaskListItem> taskList;
    /**
     * Chooses the project-name flag sent to the detail screen and turns off the list-selection
     * analytics event when true.
     */
    private boolean collectMode;

    /**
     * Leaves activity and taskList null and collectMode false.
     */
    public TaskCollectListAdapter() {
    }

    public TaskCollectListAdapter(Activity activity, ArrayList<TaskListItem> taskList, boolean collectMode) {
        this.activity = activity;
        this.taskList = taskList;
        this.collectMode = collectMode;
    }

    @Override
    public int getItemCount() {
        return taskList.size();
    }

    /***********************************************************************************************
     * @param holder
     * @param position (List index)
     *    1. 게시글 데이터 Set
     **********************************************************************************************/
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates only TaskViewHolder instances.
        TaskViewHolder taskViewHolder = (TaskViewHolder)holder;

        TaskListItem taskListItem = taskList.get(position);

        // 할일명
        taskViewHolder.tvTaskName.setText(taskListItem.getTaskNm());
        // 할일명 Color 초기화
        taskViewHolder.tvTaskName.setTextColor(Color.parseColor("#111111"));

        // 할일 기한일
        taskViewHolder.tvTaskDate.setVisibility(taskListItem.getEndDt().equals("") ? View.GONE : View.VISIBLE);
        // An empty end date hides both the date text and its divider. The day-count branch below
        // runs only when the date text was made visible.
        taskViewHolder.priorityVertical.setVisibility(taskListItem.getEndDt().equals("") ? View.GONE : View.VISIBLE);
        if (taskViewHolder.tvTaskDate.getVisibility() == View.VISIBLE){
            // The day count chooses the text. A negative count shows the formatted end date in one
            // color, zero shows the today string, and a positive count is inserted into
            // text_task_after_end_date, so 3 fills that string with "3". Zero and positive counts
            // share a second color.
            long taskDate = FormatUtil.daysBetween(taskListItem.getEndDt(), FormatUtil.getTodayDate());
            if (taskDate < 0){
                taskViewHolder.tvTaskDate.setText(FormatUtil.formatDateWithDay(activity, taskListItem.getEndDt()));
                taskViewHolder.tvTaskDate.setTextColor(Color.parseColor("#969696"));
            }else if (taskDate == 0){
                taskViewHolder.tvTaskDate.setText(activity.getString(R.string.text_task_today_end_date));
                taskViewHolder.tvTaskDate.setTextColor(Color.parseColor("#D64648"));
            }else {
                taskViewHolder.tvTaskDate.setText(String.format(activity.getResources().getString(R.string.text_task_after_end_date), String.valueOf(taskDate)));
                taskViewHolder.tvTaskDate.setTextColor(Color.parseColor("#D64648"));
            }
        }

        /********************************************************************************
         * 우선순위
         *********************************************************************************/
        taskViewHolder.rlTaskPriority.setVisibility(taskListItem.getPriority().equals("") ? View.GONE : View.VISIBLE);
        // Each priority code sets its label, and status "2" swaps the icon for a completed one
        // with a shared muted color. For example, priority "1" with status "2" shows the normal
        // label with icon_task_complete03. An empty priority matches no case, and its area was
        // hidden just above.
        switch (taskListItem.getPriority()){
            // 낮음
            case "0":{
                taskViewHolder.tvPriority.setText(activity.getString(R.string.text_task_priority_low));
                // 완료
                if (taskListItem.getStts().equals("2")){
                    taskViewHolder.ivPriority.setImageResource(R.drawable.icon_task_complete02);
                    taskViewHolder.tvPriority.setTextColor(Color.parseColor("#BDBDBD"));
                }
                else {
                    taskViewHolder.ivPriority.setImageResource(R.drawable.icon_task_09);
                    taskViewHolder.tvPriority.setTextColor(Color.parseColor("#4A9B5A"));
                }
            }
            break;
            // 보통
            case "1":{
                taskViewHolder.tvPriority.setText(activity.getString(R.string.text_task_priority_normal));
                // 완료
                if (taskListItem.getStts().equals("2")){
                    taskViewHolder.ivPriority.setImageResource(R.drawable.icon_task_complete03);
                    taskViewHolder.tvPriority.setTextColor(Color.parseColor("#BDBDBD"));
                }
                else {
                    taskViewHolder.ivPriority.setImageResource(R.drawable.icon_task_10);
                    taskViewHolder.tvPriority.setTextColor(Color.parseColor("#A3A1A1"));
                }
            }
            break;
            // 높음
            case "2":{
                taskViewHolder.tvPriority.setText(activity.getString(R.string.text_task_priority_high));
                // 완료
                if (taskListItem.getStts().equals("2")){
                    taskViewHolder.ivPriority.setImageResource(R.drawable.icon_task_complete01);
                    taskViewHolder.tvPriority.setTextColor(Color.parseColor("#BDBDBD"));

                }
                else {
                    taskViewHolder.ivPriority.setImageResource(R.drawable.icon_task_08);
                    taskViewHolder.tvPriority.setTextColor(Color.parseColor("#E3B21C"));
                }
            }
            break;
            // 긴급
            case "3":{
                taskViewHolder.tvPriority.setText(activity.getString(R.string.text_task_priority_urgency));
                // 완료
                if (taskListItem.getStts().equals("2")){
                    taskViewHolder.ivPriority.setImageResource(R.drawable.icon_task_complete01);
                    taskViewHolder.tvPriority.setTextColor(Color.parseColor("#BDBDBD"));
                }
                else {
                    taskViewHolder.ivPriority.setImageResource(R.drawable.icon_task_07);
                    taskViewHolder.tvPriority.setTextColor(Color.parseColor("#D74B4B"));
                }
            }
            break;
        }

        // 할일 상태 사라지게 초기화
        setViewVisible(taskViewHolder.tvTaskSttsRequest, false);
        // All five status labels are hidden before the status switch reveals one, because a
        // recycled holder may still show the label of its previous task.
        setViewVisible(taskViewHolder.tvTaskSttsProgress, false);
        setViewVisible(taskViewHolder.tvTaskSttsFeedback, false);
        setViewVisible(taskViewHolder.tvTaskSttsComplete, false);
        setViewVisible(taskViewHolder.tvTaskSttsHold, false);
        // 할일명 마침선 초기화
        setStrikeThrough(taskViewHolder, true);
        // Setting and then XOR-ing the flag always ends with strike-through off. OR turns the bit
        // on whatever it was, and XOR then flips that known-on bit off. A lone XOR would instead
        // strike through a row that was never struck.
        setStrikeThrough(taskViewHolder, false);

        // 할일 상태에 따라서 보여짐
        switch (taskListItem.getStts()){
            // 요청
            case "0":{
                // 할일 박스 배경 요청
                taskViewHolder.rlTaskBox.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.shape_request_task_round_box));
                setViewVisible(taskViewHolder.tvTaskSttsRequest, true);
            }
            break;
            // 진행
            case "1":{
                // 할일 박스 배경 진행
                taskViewHolder.rlTaskBox.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.shape_progress_task_round_box));
                setViewVisible(taskViewHolder.tvTaskSttsProgress, true);
            }
            break;
            // 완료
            case "2":{
                // 할일 박스 배경 완료
                taskViewHolder.rlTaskBox.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.shape_done_task_round_box));
                // Completion turns strike-through back on after the reset above and overrides the
                // name and date colors set earlier in this method, so this case must run after the
                // date block.
                setViewVisible(taskViewHolder.tvTaskSttsComplete, true);
                // 완료시 줄표시 추가
                setStrikeThrough(taskViewHolder, true);
                taskViewHolder.tvTaskName.setTextColor(Color.parseColor("#BDBDBD"));
                taskViewHolder.tvTaskDate.setTextColor(Color.parseColor("#BDBDBD"));
            }
            break;
            // 보류
            case "3":{
                // 할일 박스 배경 홀드
                taskViewHolder.rlTaskBox.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.shape_hold_task_round_box));
                setViewVisible(taskViewHolder.tvTaskSttsHold, true);
            }
            break;
            // 피드백
            case "4":{
                // 할일 박스 배경 피드백
                taskViewHolder.rlTaskBox.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.shape_feedback_task_round_box));
                setViewVisible(taskViewHolder.tvTaskSttsFeedback, true);
            }
            break;
        }

        // 우선순위와 기한일 없으면, 해당 영역 없어짐!
        if (taskListItem.getPriority().equals("") && taskListItem.getEndDt().equals("")){
            // Reached only when both priority and end date are empty. A task with either one keeps
            // the area, for example a priority with no end date shows just the priority.
            taskViewHolder.rlTaskPriorityDate.setVisibility(View.GONE);
        }else {
            taskViewHolder.rlTaskPriorityDate.setVisibility(View.VISIBLE);
        }

        // 첫 아이템은 위에 선 그려지게해줌
        taskViewHolder.horizontalTopDivider.setVisibility(position == 0 ? View.VISIBLE : View.GONE);

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself. parent is still passed
        // so the layout params resolve against it.
        return new TaskViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.task_list_item, parent, false)
        );
    }

    /***********************************************************************************************
     * @param view (TextView)
     *            1. 뷰 visible 설정
     **********************************************************************************************/
    private void setViewVisible(TextView view, boolean visible) {
        // INVISIBLE rather than GONE keeps each hidden label's space, so the row layout does not
        // shift between statuses.
        view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    /***********************************************************************************************
     * @param holder (TaskViewHolder)
     *              1. 게시글 할일명, 기한일 줄표시
     **********************************************************************************************/
    private void setStrikeThrough(TaskViewHolder holder , boolean checked){
        // OR sets the bit without touching other paint flags. The XOR branch flips the bit, so it
        // clears it only when the bit is already set, which is why onBindViewHolder sets it before
        // clearing.
        if(checked){
            // 할일명 가운데 줄표시
            holder.tvTaskName.setPaintFlags(holder.tvTaskName.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            // 기한일 가운데 줄표시
            holder.tvTaskDate.setPaintFlags(holder.tvTaskDate.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }else{
            // 할일명 가운데 줄표시 제거
            holder.tvTaskName.setPaintFlags(holder.tvTaskName.getPaintFlags() ^ Paint.STRIKE_THRU_TEXT_FLAG);
            // 기한일 가운데 줄표시 제거
            holder.tvTaskDate.setPaintFlags(holder.tvTaskDate.getPaintFlags() ^ Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }

    public void setTaskList(ArrayList<TaskListItem> taskList){
        // Swaps in the new list reference and redraws every row without comparing the old and new
        // items.
        this.taskList = taskList;
        this.notifyDataSetChanged();
    }

    public void updateItem(int positionId) {
        // Only notifies the view. The caller must already have changed the item inside the shared
        // list.
        notifyItemChanged(positionId);
    }

    public void removeItem(int positionId) {
        // The item must already be removed from the shared list, otherwise getItemCount would not
        // match the removal reported here.
        notifyItemRemoved(positionId);
    }
}
