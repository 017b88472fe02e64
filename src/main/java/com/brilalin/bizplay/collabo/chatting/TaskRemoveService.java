/*
 * Moves chat messages that were still being sent into the failed-message store when the app's task
 * is removed, then stops itself. onTaskRemoved reads the per-room map in sendingMessage.dat into
 * sendingMessages and, if that worked, the map in failMessage.dat into failMessages; the load and
 * save helpers share both fields. For each room key it filters a copy of the room's list, appends
 * it after any earlier failures and writes failMessage.dat, then drops the key and rewrites
 * sendingMessage.dat, so both files are rewritten once per room. Until onTaskRemoved runs, the
 * service does nothing.
 */
package com.brilalin.bizplay.collabo.chatting;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.brilalin.bizplay.collabo.adapter.item.ChatMessageItem;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

public class TaskRemoveService extends Service {
    /**
     * Room key to failed messages as read from failMessage.dat; null when the file is absent or
     * unreadable, in which case saveFailMessage starts a new map.
     */
    private HashMap<String, ArrayList<ChatMessageItem>> failMessages;
    /**
     * Room key to messages still in flight as read from sendingMessage.dat; while it is null,
     * onTaskRemoved has nothing to move and skips all work.
     */
    private HashMap<String, ArrayList<ChatMessageItem>> sendingMessages;

    public TaskRemoveService() {
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind, so the service can only be started.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        try {
            // Loading the sending map first lets a missing or corrupt file end the work before
            // failMessage.dat is read or written.
            loadSendingMessages();

            if(sendingMessages != null) {
                loadFailMessages();
                // Keys are iterated on a clone because saveSendingMessage removes each key from
                // sendingMessages inside this loop, which would break an iterator over the live
                // map.
                HashMap<String, ArrayList<ChatMessageItem>> clone_sending_messages = (HashMap<String, ArrayList<ChatMessageItem>>) sendingMessages.clone();
                Set<String> keys = clone_sending_messages.keySet();
                Iterator it = keys.iterator();
                while (it.hasNext()) {
                    String key = (String) it.next();
                    // The room's list is copied so the removals below do not change the list held
                    // in sendingMessages.
                    ArrayList<ChatMessageItem> messages = new ArrayList<>(sendingMessages.get(key));
                    // Example: titles [F, X, F] leave only X, which is then marked.
                    for (int i = 0; i < messages.size(); i++) {
                        if (messages.get(i).getTitle().equals("F")) {
                            messages.remove(i);
                            // the next element has moved into this index
                            i--;
                        } else {
                            // Kept messages are flagged as edited and made visible before they are
                            // stored as failures.
                            messages.get(i).setEdited(true);
                            messages.get(i).setHidden(false);
                        }
                    }
                    // Failures are written before the room leaves the sending file, so if the work
                    // stops between the two writes the messages sit in both files rather than in
                    // neither.
                    saveFailMessage(key, messages);
                    saveSendingMessage(key);
                }
            }
        } catch (Exception e) {
            // Any failure, including a null list or title, is only logged, and stopSelf still
            // runs.
            e.printStackTrace();
        }

        // The service stops after this single pass, whether or not anything was moved.
        stopSelf();
    }

    //전송 중 메시지 로드
    private void loadSendingMessages() {
        try {
            // The file is read only if it exists; otherwise sendingMessages keeps its current
            // value, null on a fresh instance.
            String path = getFilesDir() + File.separator + "sendingMessage.dat";
            if (new File(path).exists()) {
                try (FileInputStream fileInputStream = new FileInputStream(path);
                     ObjectInputStream objectInputStream = new ObjectInputStream(fileInputStream)) {
                    sendingMessages = (HashMap<String, ArrayList<ChatMessageItem>>) objectInputStream.readObject();
                }
            }
        } catch (ClassNotFoundException | IOException | ClassCastException e) {
            e.printStackTrace();
            // A corrupt or incompatible file is treated the same as having no pending messages.
            sendingMessages = null;
        }
    }

    private void loadFailMessages() {
        try {
            String path = getFilesDir() + File.separator + "failMessage.dat";
            if (new File(path).exists()) {
                try (FileInputStream fileInputStream = new FileInputStream(path);
                     ObjectInputStream objectInputStream = new ObjectInputStream(fileInputStream)) {
                    failMessages = (HashMap<String, ArrayList<ChatMessageItem>>) objectInputStream.readObject();
                }
            }
        } catch (ClassNotFoundException | IOException | ClassCastException e) {
            e.printStackTrace();
            failMessages = null;
        }
    }

    //전송 중 메시지 업데이트
    private void saveSendingMessage(String rmUid) {
        FileOutputStream fileOutputStream = null;
        ObjectOutputStream oos = null;

        try {
            if(sendingMessages != null) {
                // Removing the room before writing leaves only the rooms not yet handled in the
                // file.
                sendingMessages.remove(rmUid);
            }

            fileOutputStream = openFileOutput("sendingMessage.dat", MODE_PRIVATE);
            oos = new ObjectOutputStream(fileOutputStream);
            oos.writeObject(sendingMessages);

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if(fileOutputStream != null) {
                    fileOutputStream.close();
                }
                if(oos != null) {
                    oos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    //전송실패 메시지 저장
    private void saveFailMessage(String rmUid, ArrayList<ChatMessageItem> messages) {
        FileOutputStream fileOutputStream = null;
        ObjectOutputStream oos = null;

        try {
            // Without an earlier map, a new one is made and this room's messages become its first
            // entry.
            if(failMessages == null) {
                failMessages = new HashMap<>();
            } else if(failMessages.get(rmUid) != null) {
                // The room's earlier failed messages stay in front of the ones failed now.
                messages.addAll(0, failMessages.get(rmUid));
            }

            failMessages.put(rmUid, messages);

            fileOutputStream = openFileOutput("failMessage.dat", MODE_PRIVATE);
            oos = new ObjectOutputStream(fileOutputStream);
            oos.writeObject(failMessages);

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if(fileOutputStream != null) {
                    fileOutputStream.close();
                }
                if(oos != null) {
                    oos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
