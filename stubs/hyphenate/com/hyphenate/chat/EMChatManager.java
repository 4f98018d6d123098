// Stand-in for the Hyphenate IM SDK's EMChatManager (native SDK not rebuilt): this device's conversations kept in memory; sending
// stores the message and reports CREATE -> INPROGRESS -> SUCCESS (FAIL when nobody is logged in).
package com.hyphenate.chat;

import com.hyphenate.exceptions.HyphenateException;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMError;
import com.hyphenate.EMMessageListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {
    private final EMClient client;
    private final Map<String, EMConversation> conversations = new LinkedHashMap<>();
    /** Told of incoming messages; nothing reaches this device from other users here */
    private final List<EMMessageListener> messageListeners = new CopyOnWriteArrayList<>();

    EMChatManager(EMClient client) {
        this.client = client;
    }

    public void addMessageListener(EMMessageListener listener) {
        if (listener != null && !messageListeners.contains(listener)) messageListeners.add(listener);
    }

    public void removeMessageListener(EMMessageListener listener) {
        messageListeners.remove(listener);
    }

    public synchronized EMConversation getConversation(String username) {
        return conversations.get(username);
    }

    public synchronized EMConversation getConversation(String id, EMConversation.EMConversationType type, boolean createIfNotExists) {
        EMConversation conversation = conversations.get(id);
        if (conversation == null && createIfNotExists) {
            conversation = new EMConversation(id, type);
            conversations.put(id, conversation);
        }
        return conversation;
    }

    public synchronized Map<String, EMConversation> getAllConversations() {
        return new LinkedHashMap<>(conversations);
    }

    public synchronized EMMessage getMessage(String messageId) {
        for (EMConversation conversation : conversations.values()) {
            EMMessage message = conversation.getMessage(messageId);
            if (message != null) return message;
        }
        return null;
    }

    /** Stores the message in its conversation and reports its status to the message's callback. */
    public void sendMessage(EMMessage message) {
        // The send runs synchronously on the caller's thread, with no server: onProgress(100) and
        // then onSuccess reach the callback before this method returns, whereas the SDK sends over
        // the network and reports back asynchronously.
        EMCallBack callback = message.callback();
        if (client.getCurrentUser() == null) {
            message.setStatus(EMMessage.Status.FAIL);
            if (callback != null) callback.onError(EMError.USER_NOT_LOGIN, "not logged in");
            return;
        }
        saveMessage(message);
        message.setStatus(EMMessage.Status.INPROGRESS);
        if (callback != null) callback.onProgress(100, null);
        message.setStatus(EMMessage.Status.SUCCESS);
        if (callback != null) callback.onSuccess();
    }

    /** Puts a message (sent or received) into its conversation. */
    public void saveMessage(EMMessage message) {
        EMConversation.EMConversationType type = message.getChatType() == EMMessage.ChatType.Chat
                ? EMConversation.EMConversationType.Chat
                : message.getChatType() == EMMessage.ChatType.GroupChat
                ? EMConversation.EMConversationType.GroupChat : EMConversation.EMConversationType.ChatRoom;
        getConversation(message.conversationId(), type, true).appendMessage(message);
    }

    /**
     * Fetches a file message's remote attachment into a local file on a background thread, then
     * tells the message's callback (progress, then success or error).
     */
    public void downloadAttachment(final EMMessage message) {
        new Thread(() -> {
            EMCallBack callback = message.callback();
            if (!(message.getBody() instanceof EMFileMessageBody)) {
                if (callback != null) callback.onError(EMError.FILE_NOT_FOUND, "message has no attachment");
                return;
            }
            EMFileMessageBody body = (EMFileMessageBody) message.getBody();
            if (body.getRemoteUrl() == null) {
                if (callback != null) callback.onError(EMError.FILE_NOT_FOUND, "attachment has no remote url");
                return;
            }
            File dir = new File(System.getProperty("java.io.tmpdir"), "emchat");
            String name = body.getFileName() != null ? body.getFileName() : message.getMsgId();
            File dest = new File(dir, name);
            try {
                dir.mkdirs();
                HttpURLConnection connection = (HttpURLConnection) new URL(body.getRemoteUrl()).openConnection();
                long total = connection.getContentLengthLong();
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(dest)) {
                    byte[] buffer = new byte[8192];
                    long done = 0;
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                        done += n;
                        if (callback != null && total > 0) callback.onProgress((int) (done * 100 / total), null);
                    }
                } finally {
                    connection.disconnect();
                }
                body.setLocalUrl(dest.getAbsolutePath());
                if (callback != null) callback.onSuccess();
            } catch (Exception e) {
                dest.delete();
                if (callback != null) callback.onError(EMError.FILE_DOWNLOAD_FAILED, String.valueOf(e.getMessage()));
            }
        }).start();
    }

    synchronized void clear() {
        conversations.clear();
    }

    /** Removes a conversation; its messages go with it. */
    public synchronized boolean deleteConversation(String username, boolean deleteMessages) {
        // deleteMessages is ignored: the conversation and all its messages are always dropped,
        // while in the SDK passing false keeps the stored messages.
        return conversations.remove(username) != null;
    }

    /** Marks a received message as read (no server to tell here). */
    public synchronized void ackMessageRead(String to, String messageId) throws HyphenateException {
        EMMessage message = getMessage(messageId);
        if (message != null) message.setUnread(false);
    }
}
