/*
 * Feeds ReviewParticipant rows to a ListView, inflating one review_user_list_item per row.
 * Recycled row views are reused through a holder stored in the view's tag. Each row gets its photo
 * loaded by Glide as a circle, shows the company only when one is set, shows as many of its five
 * star images as the point count, and limits the content to five lines with a more link. The
 * expanded flag on each participant remembers a tapped more link, so a recycled row shows the full
 * text again when scrolled back into view.
 */
package com.brilalin.bizplay.collabo.review.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.util.CircleTransform;
import com.brilalin.bizplay.collabo.review.data.ReviewParticipant;

import java.util.ArrayList;
import java.util.List;

public class RecommendListAdapter extends BaseAdapter {
    private final int maxPoints = 5;
    /**
     * The constructor replaces this default with the caller's list, keeping a reference to that
     * list rather than a copy.
     */
    private List<ReviewParticipant> participants = new ArrayList<ReviewParticipant>();
    private Context context = null;

    public RecommendListAdapter(Context ctx, List<ReviewParticipant> participantList) {
        this.context = ctx;
        this.participants = participantList;
    }

    // 아답터에서 사용하는 데이터의 개수를 리턴 ..필수 구현
    @Override
    public int getCount() {
        return participants.size();
    }

    // 지정한 위치(position)에 있는 데이터 리턴 ..필수구현
    @Override
    public Object getItem(int position) {
        return participants.get(position);
    }

    // 지정한 위치, (position)에 있는 데이터와 관계된 아이템(row)ID를 리턴
    // 특별한 용도가 없으면 이렇게 구현
    @Override
    public long getItemId(int position) {
        // The position serves as the row id because the rows have no stable key.
        return position;
    }

    /**
     * Both fields are reassigned on every getView call, so they describe only the row currently
     * being bound.
     */
    private ReviewViewHolder holder = null;
    private ImageView []pointViews = null;
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ReviewParticipant participant = participants.get(position);

        // A fresh row is inflated and its child views are looked up once. Recycled rows skip these
        // lookups by reading the holder back from the tag.
        if (convertView == null) {
            holder = new ReviewViewHolder();

            convertView = View.inflate(context, R.layout.review_user_list_item, null);
            holder.photo = convertView.findViewById(R.id.iv_ReviewUserPhoto);
            holder.name = convertView.findViewById(R.id.tv_ReviewUserName);
            holder.company = convertView.findViewById(R.id.tv_ReviewUserCompany);
            holder.point1 = convertView.findViewById(R.id.iv_ReviewPoint1);
            holder.point2 = convertView.findViewById(R.id.iv_ReviewPoint2);
            holder.point3 = convertView.findViewById(R.id.iv_ReviewPoint3);
            holder.point4 = convertView.findViewById(R.id.iv_ReviewPoint4);
            holder.point5 = convertView.findViewById(R.id.iv_ReviewPoint5);
            holder.relation = convertView.findViewById(R.id.tv_RelationWithMe);
            holder.content = convertView.findViewById(R.id.tv_ReviewContent);
            holder.moreContent = convertView.findViewById(R.id.tv_ReviewMoreContent);
            // Stars in display order, so index i in the loop below controls star i+1.
            pointViews = new ImageView[]{holder.point1, holder.point2, holder.point3, holder.point4, holder.point5};

            convertView.setTag(holder); // 홀더 객체를 ConvertView에 달아 놓는 것 => RecyclerView의 ViewHolder 같은 것
        } else {
            holder = (ReviewViewHolder)convertView.getTag(); // convertView에 ViewHolder 가져옴.
            // Rebuilt from the recycled holder, because the field still holds the stars of
            // whichever row was bound last.
            pointViews = new ImageView[]{holder.point1, holder.point2, holder.point3, holder.point4, holder.point5};
        }

        // A final local copy is needed for the Runnable and click listener below, which run later,
        // after the holder field may already point to another row.
        final ReviewViewHolder viewHolder = holder;
        // The placeholder and the error image are the same circle icon, so an empty or failing
        // photo URL still shows a default avatar.
        Glide.with(context)
                .load(participant.getPhotoUrl())
                .transform(new CircleTransform(context))
                .placeholder(R.drawable.person_icon_circle)
                .error(R.drawable.person_icon_circle)
                .into(holder.photo);

        viewHolder.name.setText(participant.getName());
        if (TextUtils.isEmpty(participant.getCompany())) {
            viewHolder.company.setVisibility(View.GONE);
        } else {
            // Puts a separator between the name and the company, so a company of ACME shows as " |
            // ACME".
            viewHolder.company.setText(" | " + participant.getCompany());
            viewHolder.company.setVisibility(View.VISIBLE);
        }

        // pointCount must parse as an integer, because parseInt throws NumberFormatException on an
        // empty or non-numeric string. A value of 3 shows stars 1 to 3 and hides 4 and 5. A value
        // above 5 shows all five stars, and zero or a negative value hides them all.
        int pointCount = Integer.parseInt(participant.getPointCount());
        for (int i = 0; i < pointViews.length; i++) {
            if (i < pointCount) {
                pointViews[i].setVisibility(View.VISIBLE);
            } else {
                pointViews[i].setVisibility(View.GONE);
            }
        }

        viewHolder.relation.setVisibility(View.GONE);
        // Reset to five lines on every bind, because a recycled view may still carry the unlimited
        // setting from an expanded row.
        viewHolder.content.setMaxLines(5);
        viewHolder.content.setText(participant.getContent());
        // The line count is known only after layout, so the check is posted to run once the text
        // has been measured.
        viewHolder.content.post(new Runnable() {
            @Override
            public void run() {
                int lineCount = viewHolder.content.getLineCount();
                // Only text longer than five lines gets the more link. If the participant is
                // already expanded, the full text is shown instead.
                if (lineCount > 5) {
                    if (!participant.isExpanded()) {
                        viewHolder.moreContent.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.content.setMaxLines(Integer.MAX_VALUE);
                        viewHolder.moreContent.setVisibility(View.GONE);
                    }
                } else {
                    viewHolder.moreContent.setVisibility(View.GONE);
                }
            }
        });

        // Expands the text now and sets the participant's flag, so later binds of this row stay
        // expanded.
        viewHolder.moreContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewHolder.content.setMaxLines(Integer.MAX_VALUE);
                viewHolder.moreContent.setVisibility(View.GONE);
                participant.setExpanded(true);
            }
        });

        return convertView;
    }

    // 항목 뷰를 보관하는 홀더
    class ReviewViewHolder {
        ImageView photo; // 작으신 프로필 사진
        ImageView point1; // 포인트 별점1
        ImageView point2;
        ImageView point3;
        ImageView point4;
        ImageView point5;
        TextView relation;
        TextView name; // 이름
        TextView company;
        TextView content; // 리뷰 내용
        TextView moreContent; // 글자가 5줄을 넘을 경우 생기는 ...더보기
    }

}
