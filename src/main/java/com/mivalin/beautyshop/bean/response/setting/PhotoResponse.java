package com.mivalin.beautyshop.bean.response.setting;

import java.io.Serializable;
import java.util.List;

/**
 * The whole response of the beautician's album: data is the list of photos. A photo picked
 * locally is a PhotoResponseDto whose photo is the local path.
 */
public class PhotoResponse implements Serializable {
    private List<PhotoResponseDto> data;

    public List<PhotoResponseDto> getData() {
        return data;
    }

    public static class PhotoResponseDto implements Serializable {
        private int id;
        private String photo;

        public int getId() {
            return id;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }
    }
}
