// Stands in for ShareSDK's Platform (cn.sharesdk.framework); not that library. Nothing here reaches
// WeChat, QQ or Weibo: share() answers the listener with onError on the main thread.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

public class Platform {
    public static final int SHARE_IMAGE = 2;
    public static final int SHARE_WXMINIPROGRAM = 11;
    private static final int ACTION_SHARE = 9;

    private final String name;
    private PlatformActionListener listener;

    Platform(String name) {
        this.name = name;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /** No share platform is reachable from this build, so the share fails plainly. */
    public void share(ShareParams params) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onError(Platform.this, ACTION_SHARE,
                            new UnsupportedOperationException(name + ": sharing is not available in this build"));
                }
            }
        });
    }

    /** No account is ever authorised here. */
    public boolean isAuthValid() {
        return false;
    }

    public void removeAccount(boolean removeCookie) {
    }

    public void SSOSetting(boolean disableSSO) {
    }

    /** What to share; nothing is sent, so the values are not kept. */
    public static class ShareParams {
        public void setTitle(String title) {
        }

        public void setText(String text) {
        }

        public void setUrl(String url) {
        }

        public void setTitleUrl(String titleUrl) {
        }

        public void setImageUrl(String imageUrl) {
        }

        public void setImagePath(String imagePath) {
        }

        public void setShareType(int shareType) {
        }

        public void setWxMiniProgramType(int type) {
        }

        public void setWxPath(String path) {
        }

        public void setWxUserName(String userName) {
        }

        public void setWxWithShareTicket(boolean withShareTicket) {
        }
    }
}
