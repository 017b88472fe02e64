package com.brilalin.bizplay.collabo.content.template.todo.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.brilalin.bizplay.collabo.tx.parcelable.ReceiveJsonObject;

import org.json.JSONObject;

public final class ToDoItemData extends ReceiveJsonObject implements Parcelable {

    /**
     * Leaves every field null and flag and serialNo at 0. CREATOR uses it and then fills the
     * fields through the setters.
     */
    @Deprecated
    public ToDoItemData() {
    }

    /**
     * The superclass keeps the JSON object, and parseFields then reads its values through
     * getString. The COLABO_TODO_LIST_SRNO value must parse as a long, or construction throws
     * NumberFormatException.
     */
    public ToDoItemData(JSONObject dataObject) {
        super(dataObject);
        this.parseFields();
    }

    private String content;
    private String requestDateTime;
    private ToDoAssistantData assistant;
    private String todoSerialNo;
    private String outputSequence;
    private String registrantId;
    private String status;
    private String todoListSerialNo;
    public void setContent(String content) {
        this.content = content;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    /**
     * toJsonArray sends only rows whose flag is 0. parseFields resets flag to 0, while the
     * three-argument constructor and setFlag let a caller give a row another value.
     */
    private int flag; // 상태 여부, 기본값은 0
    public long getSerialNo() {
        return serialNo;
    }

    private long serialNo;

    @Override
    public int describeContents() {
        return 0;
    }

    public ToDoAssistantData getAssistant() {
        return assistant;
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(content);
        dest.writeString(requestDateTime);
        // writeParcelable records the class with the object, and a null assistant, as the
        // three-argument constructor leaves it, is written and later read back as null.
        dest.writeParcelable(assistant, flags);
        dest.writeString(todoSerialNo);
        dest.writeString(todoListSerialNo);
        dest.writeString(outputSequence);
        dest.writeString(registrantId);
        dest.writeString(status);
        dest.writeInt(flag);
        dest.writeLong(serialNo);

    }

    public String getTodoListSerialNo() {
        return todoListSerialNo;
    }

    public String getTodoSerialNo() {
        return todoSerialNo;
    }



    public String getRequestDateTime() {
        return requestDateTime;
    }

    public String getStatus() {
        return status;
    }

    public String getContent() {
        return content;
    }

    public int getFlag() {
        return this.flag ;
    }

    /**
     * The assistant's userType is never set here, so it keeps its empty default. Because this
     * method is public, calling it again re-reads every value and resets flag to 0.
     */
    public void parseFields() {

        content = this.getString("TODO_CNTN");
        requestDateTime = this.getString("RQST_DTTM");
        ToDoAssistantData assistantData = new ToDoAssistantData();

        assistantData.setUserId(this.getString("RQST_USER_ID"));
        assistantData.setInternationalId(this.getString("RQST_USE_INTT_ID"));

        assistantData.setPhone(this.getString("OUT_RCVR_PHONE"));
        assistantData.setNationalCode(this.getString("CLPH_NTL_CD"));
        assistantData.setEmail(this.getString("OUT_RCVR_EMAIL"));
        assistantData.setProfilePhoto(this.getString("PRFL_PHTG"));

        this.assistant = assistantData;
        this.todoSerialNo = this.getString("COLABO_TODO_SRNO");
        this.todoListSerialNo = this.getString("COLABO_TODO_LIST_SRNO");
        this.outputSequence = this.getString("OTPT_SQNC");
        this.registrantId = this.getString("RGSR_ID");
        this.status = this.getString("STTS");
        this.flag = 0;
        // A value such as "15" gives 15L. A missing or non-numeric value makes Long.parseLong
        // throw NumberFormatException.
        this.serialNo = Long.parseLong(this.getString("COLABO_TODO_LIST_SRNO"));
    }

    public void setAssistant(ToDoAssistantData assistant) {
        this.assistant = assistant;
    }

    public void setTodoListSerialNo(String todoListSerialNo) {
        this.todoListSerialNo = todoListSerialNo;
    }

    public void setTodoSerialNo(String todoSerialNo) {
        this.todoSerialNo = todoSerialNo;
    }

    public void setRequestDateTime(String requestDateTime) {
        this.requestDateTime = requestDateTime;
    }

    @Override
    public String toString() {
        // Returns the row text, which is null if none was set.
        return content;
    }

    public static final Creator<ToDoItemData> CREATOR = new Creator<ToDoItemData>() {
        @Override
        public ToDoItemData createFromParcel(Parcel in) {
            ToDoItemData data = new ToDoItemData();
            data.setContent(in.readString());
            data.setRequestDateTime(in.readString());
            ToDoAssistantData assistant = in.readParcelable(ToDoAssistantData.class.getClassLoader());
            data.setAssistant(assistant);

            data.setTodoSerialNo(in.readString());
            data.setTodoListSerialNo(in.readString());
            data.setOutputSequence(in.readString());
            data.setRegistrantId(in.readString());
            data.setStatus(in.readString());
            data.setFlag(in.readInt());
            data.setSerialNo(in.readLong());
            return data;
        }

        @Override
        public ToDoItemData[] newArray(int size) {
            return new ToDoItemData[size];
        }
    };

    /**
     * Builds a row without JSON, leaving the serial-number strings, status and the other text
     * fields null. If the row has flag 0 and non-empty content, it needs setAssistant before
     * toJsonArray, which reads the assistant's fields.
     */
    public ToDoItemData(long serialNo, int flag, String content) {
        this.serialNo = serialNo;
        this.flag = flag;
        this.content = content;
        this.requestDateTime = "";
        this.assistant = null;
    }

    public void setSerialNo(long serialNo) {
        this.serialNo = serialNo;
    }

    public void setOutputSequence(String outputSequence) {
        this.outputSequence = outputSequence;
    }

    public void setRegistrantId(String registrantId) {
        this.registrantId = registrantId;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
