/*
 * Pairs an account string with an int bookBgSrc value and compares instances by both fields.
 */
package com.mivalin.beautyshop.bean;

import java.util.Objects;

public class AccountResponse {
    public String account;
    public int bookBgSrc;

    public AccountResponse(String account, int bookBgSrc) {
        this.account = account;
        this.bookBgSrc = bookBgSrc;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public int getBookBgSrc() {
        return bookBgSrc;
    }

    public void setBookBgSrc(int bookBgSrc) {
        this.bookBgSrc = bookBgSrc;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o ) return true;
        if (o == null || getClass() != o.getClass()) return false;
        AccountResponse person = (AccountResponse) o;
        // Objects.equals tolerates a null account; the boxed int comparison gives the same result
        // as ==.
        return  Objects.equals(account, person.account) &&  Objects.equals(bookBgSrc, person.bookBgSrc);
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, so equal objects get equal hash codes.
        return Objects.hash(account, bookBgSrc);
    }
}
