/*
 * Serializable list of nearby staff entries plus a count; beauticianCount is a separate field, so
 * it need not match nearBeauticians.size().
 */
package com.mivalin.beautyshop.bean.response.home;

import java.io.Serializable;
import java.util.List;

public class NearTeacherResponse implements Serializable{

    public List<NearTeacherResponseDto> nearBeauticians;

    public int beauticianCount;

    public class NearTeacherResponseDto  implements Serializable {

        public int staffId;

        public String staffAvatar;

        public String staffName;

        public int staffYear;

        public String staffRank;

        public String staffStar;

        public List<String> programs;

        /**
         * Builds a debug string by concatenation; null fields print as null, and programs uses the
         * list's own toString, e.g. [a, b] for standard lists.
         */
        @Override
        public String toString() {
            return "NearTeacherResponseDto{" +
                    "staffId=" + staffId +
                    ", staffAvatar='" + staffAvatar + '\'' +
                    ", staffName='" + staffName + '\'' +
                    ", staffYear=" + staffYear +
                    ", staffRank='" + staffRank + '\'' +
                    ", staffStar='" + staffStar + '\'' +
                    ", programs=" + programs +
                    '}';
        }
    }

    @Override
    public String toString() {
        // Nested entries print through NearTeacherResponseDto.toString; a null list prints as
        // null.
        return "NearTeacherResponse{" +
                "nearBeauticians=" + nearBeauticians +
                ", beauticianCount=" + beauticianCount +
                '}';
    }
}
