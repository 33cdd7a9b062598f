/*
 * Keeps a search history of SearchWord rows through the app's DAO session, scoped by the store id
 * held in PreUtils. getQueryBuilder holds the filter that queryCurrentList and deleteCurrentUser
 * share. insertWord reads that filtered list so it can skip a word whose text is already stored
 * for the store.
 */
package com.mivalin.beautyshop.greendao;

import com.mivalin.beautyshop.base.BaseApp;
import com.mivalin.beautyshop.bean.greendao.SearchWord;
import com.mivalin.beautyshop.global.Splabel;
import com.mivalin.beautyshop.util.PreUtils;

import java.util.Collections;
import java.util.List;

import org.greenrobot.greendao.query.DeleteQuery;
import org.greenrobot.greendao.query.QueryBuilder;

public class SearchDao {
    public static void insertWord(SearchWord word) {
        //先进行一次查询和比对，如果没有找到相同的，则执行插入操作
        List<SearchWord> currentList = queryCurrentList();
        if (currentList.size() > 0) {
            // A word is inserted only when the loop reaches the last row without a match. For
            // example, with rows "a" and "b", the word "c" reaches i = 1 (the last index) and is
            // inserted, while the word "a" breaks at i = 0 and nothing is written.
            for (int i = 0;i<currentList.size();i++) {
            if (currentList.get(i).getSearchcontent().equals(word.getSearchcontent())) {
                break;
            } else if (i == (currentList.size() - 1)) {
                BaseApp.getDaoInstance().insertOrReplace(word);
            }

        }
        } else {
            BaseApp.getDaoInstance().insertOrReplace(word);
        }
    }

    public static void deleteAll() {
        BaseApp.getDaoInstance().deleteAll(SearchWord.class);
    }

    public static List<SearchWord> queryAll() {
        // Unlike queryCurrentList, this loads rows of every store, then reverses their load order.
        List<SearchWord> wordList = BaseApp.getDaoInstance().getSearchWordDao().loadAll();
        Collections.reverse(wordList); //列表倒序
        return wordList;
    }

    /**
     * 查询当前SearchWord表中，属于当前用户的值
     */
    public static QueryBuilder<SearchWord> getQueryBuilder() {
        // The store id is read as an int, -1 when unset, but is compared to CtmId as a string, so
        // it is converted with String.valueOf first.
        return BaseApp.getDaoInstance().getSearchWordDao().queryBuilder()
                .where(SearchWordDao.Properties.CtmId.eq(String.valueOf(PreUtils.getInt(Splabel.storeId, -1))))
                .orderAsc(SearchWordDao.Properties.CtmId);
    }


    /**
     * 查询当前用户的所有word
     */
    public  static List<SearchWord> queryCurrentList(){
        List<SearchWord> wordList = getQueryBuilder().list();
        Collections.reverse(wordList); //列表倒序
        return wordList;

    }

    /**
     * 删除当前SearchWord表中，属于当前用户的值
     */

    public static void deleteCurrentUser(){
        DeleteQuery<SearchWord> bd = getQueryBuilder().buildDelete();
        // Rows are removed by one delete statement; entities already held in the session's
        // identity scope are not detached.
        bd.executeDeleteWithoutDetachingEntities();
    }
}
