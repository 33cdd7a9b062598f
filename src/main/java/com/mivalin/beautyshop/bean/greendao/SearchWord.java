/*
 * Data holder for a search entry: a Long id that may be null, a ctmId string, the searched text
 * and an int type.
 */
package com.mivalin.beautyshop.bean.greendao;

public class SearchWord {
    private Long id;

    private String ctmId;
    private String searchcontent;
    private int type;

    public SearchWord(Long id, String ctmId, String searchcontent, int type) {
        this.id = id;
        this.ctmId = ctmId;
        this.searchcontent = searchcontent;
        this.type = type;
    }

    /**
     * The no-argument constructor leaves the id, ctmId and text null and the type 0; the full
     * constructor sets all four fields.
     */
    public SearchWord() {}

    public Long getId() {
        return this.id;
    }
    public void setId(Long id) {
        this.id = id;
    }
    public String getCtmId() {
        return this.ctmId;
    }
    public void setCtmId(String ctmId) {
        this.ctmId = ctmId;
    }
    public String getSearchcontent() {
        return this.searchcontent;
    }
    public void setSearchcontent(String searchcontent) {
        this.searchcontent = searchcontent;
    }
    public int getType() {
        return this.type;
    }
    public void setType(int type) {
        this.type = type;
    }
}
