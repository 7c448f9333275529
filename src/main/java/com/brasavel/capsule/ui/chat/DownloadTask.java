package com.brasavel.capsule.ui.chat;

import android.os.Handler;

import com.brasavel.capsule.bean.ChatMsgBean;
import com.lidroid.xutils.util.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Fetches one received chat file (voice or picture) into the chat's folder, reads a voice clip's
 * length, and hands the result to {@link AmrManager#updateInMessageById} on the handler's thread.
 */
public class DownloadTask implements Runnable {
    private final ChatMsgBean msgBean;
    private final Handler handler;
    private final AmrManager manager;

    public DownloadTask(ChatMsgBean msgBean, Handler handler, AmrManager manager) {
        this.msgBean = msgBean;
        this.handler = handler;
        this.manager = manager;
    }

    @Override
    public void run() {
        File dir = new File(ChatDbFactory.generateFilePath(msgBean.getFrom(), msgBean.getTo()));
        File file = new File(dir, AmrManager.createFilePath(msgBean.getFrom(), msgBean.getMsgType(), msgBean.getMsgTime()));
        String path = null;
        dir.mkdirs();
        try (InputStream is = new URL(msgBean.getUrl()).openConnection().getInputStream();
             OutputStream os = new FileOutputStream(file)) {
            byte[] buffer = new byte[1024];
            for (int len; (len = is.read(buffer)) != -1; ) {
                os.write(buffer, 0, len);
            }
            path = file.getAbsolutePath();
        } catch (IOException e) {
            LogUtils.e("download " + msgBean.getUrl(), e);
        }
        // A failed download clears the path, and the row goes to the failed state.
        msgBean.setPath(path);
        if (path != null) {
            try {
                msgBean.setLength((int) AmrRecorder.getAmrDuration(file));
            } catch (IOException e) {
                LogUtils.e("amr length", e);
            }
        }
        handler.post(() -> {
            manager.removeDownloadTask(msgBean.getUrl());
            manager.updateInMessageById(msgBean);
        });
    }
}
