/*
 * Downloads the audio file of one chat message on a worker thread and reports the result back. run
 * builds a file name and a directory from the message's sender, receiver, type and time, and
 * loadVoiceFile streams the URL into that file. The resulting path (null on failure) and, when a
 * path exists, the AMR duration are written into the shared ChatMsgBean. The bean is then handed
 * to the AmrManager on the Handler's thread. Finally the task unregisters itself from the manager
 * by URL and drops its handler and manager references, so an instance is meant to run once.
 */
package com.brasavel.capsule.ui.chat.apex;

import android.os.Handler;
import android.util.Log;

import com.lidroid.xutils.util.LogUtils;
import com.brasavel.capsule.bean.ChatMsgBean;
import com.brasavel.capsule.ui.chat.AmrRecorder;
import com.brasavel.capsule.ui.chat.ChatDbFactory;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

//DownloadTask, worker
public class DownloadTask implements Runnable {
    private ChatMsgBean msgBean;
    private Handler handler;
    private AmrManager manager;

    private String filePath;// download result

    /**
     * Duration read from the downloaded file; it stays 0 when reading fails, and that 0 is still
     * stored in the bean.
     */
    private int length;

    public DownloadTask(ChatMsgBean msgBean, Handler handler, AmrManager manager) {
        this.msgBean = msgBean;
        this.handler = handler;
        this.manager = manager;
    }

    /**
     * 從server 上下載 audio 文件
     *
     * @return 文件的絕對路徑，失敗時返回 null
     */
    private String loadVoiceFile(String url, String dir, String fileName) {

        // A plain file sitting at the directory path is deleted and replaced by a directory, so
        // the child file below can be created.
        File cacheFileDir = new File(dir);
        if (!cacheFileDir.exists()) {
            cacheFileDir.mkdirs();
        } else {
            if (cacheFileDir.exists() && cacheFileDir.isFile()) {
                cacheFileDir.delete();
                cacheFileDir.mkdirs();
            }
        }
        File cFile = new File(cacheFileDir, fileName);
        try {
            // createNewFile does not throw when the file already exists; the stream opened below
            // then overwrites its contents.
            cFile.createNewFile();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("下载语聊文件，创建文件的时候报错：" + e);
            Log.e("下载文件", "下载语聊文件，创建文件的时候报错：111111 " + e.toString());
            return null;
        }


        InputStream is = null;
        OutputStream os = null;
        try {
            URL tempUrl = new URL(url);
            URLConnection conn = tempUrl.openConnection();

            is = conn.getInputStream();
            os = new FileOutputStream(cFile);
            byte[] buffer = new byte[1024];
            int len = 0;
            // Copies in 1 KB chunks until read returns -1 at the end of the stream.
            while ((len = is.read(buffer)) != -1) {
                os.write(buffer, 0, len);
            }

            return cFile.getAbsolutePath();

        } catch (Exception e) {
            e.printStackTrace();
            Log.e("下载文件", "下载语聊文件，创建文件的时候报错：2222 " + e.toString());
            return null;
        } finally {
            // Each stream is closed on its own, so a failure closing the input still lets the
            // output be closed.
            closeSilent(is);
            closeSilent(os);
        }

    }

    private void closeSilent(Closeable stream) {
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void run() {

        String fileName = AmrManager.createFilePath(msgBean.getFrom(), msgBean.getMsgType(), msgBean.getMsgTime());
        String dir = ChatDbFactory.generateFilePath(msgBean.getFrom(), msgBean.getTo());

        LogUtils.e("fileName:" + fileName + ",dir:" + dir + ",url:" + msgBean.getUrl());

        // A failed download stores null as the message path.
        filePath = loadVoiceFile(msgBean.getUrl(), dir, fileName);
        msgBean.setPath(filePath);
        LogUtils.e("filePath:" + filePath);

        if (filePath != null) {
            try {
                // If getAmrDuration throws, length keeps its previous value, which is 0 on a fresh
                // task.
                length = (int) AmrRecorder.getAmrDuration(new File(filePath));
            } catch (IOException e) {
                e.printStackTrace();
            }

            msgBean.setLength(length);

            // Only logged; for example, a length of 2300 logs a ceil length of 3.0.
            LogUtils.e("origin length:" + length + "  ceil length" + Math.ceil(length / 1000.0));
        }

        // Must run before removeTask, which sets manager to null; postResult copies manager into a
        // local first so the posted Runnable still reaches it.
        postResult();
        removeTask();
    }

    private void postResult() {
        final AmrManager locaManager = manager;

        handler.post(new Runnable() {
            @Override
            public void run() {
                LogUtils.e("文件下载完成，更新数据库状态");
                Log.e("下载文件", "文件下载完成 =========================");
                if (locaManager != null) {
                    locaManager.updateInMessageById(msgBean);
                }
            }
        });
    }

    private void removeTask() {
        if (manager != null) {
            manager.removeDownloadTask(msgBean.getUrl());
        }

        handler = null;
        manager = null;
    }

}
