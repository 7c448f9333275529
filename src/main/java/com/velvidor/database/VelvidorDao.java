/*
 * Room DAO contract for one table. Inserts overwrite on key conflict, deletes work by primary key
 * or on the whole table, and the read returns a deferred Single.
 */
package com.velvidor.database;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.velvidor.model.HolderBeanVelvidor;

import io.reactivex.Single;

import java.util.List;

/**
 * Access to the holderBeansVelvidor table.
 */
@Dao
public interface VelvidorDao {

    /**
     * REPLACE removes an existing row with the same key before inserting, so saving a bean twice
     * keeps one row; the returned list holds one row id per bean in input order.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    List<Long> saveAllHolderBeans(List<HolderBeanVelvidor> holderBeanKidgrams);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long saveHolderBean(HolderBeanVelvidor holderBeanKidgrams);

    @Delete
    void delete(HolderBeanVelvidor holderBeanVelvidor);

    /**
     * Returns how many rows were removed, 0 on an empty table.
     */
    @Query("DELETE FROM holderBeansVelvidor")
    int deleteAllHolderBeans();

    @Query("SELECT * FROM holderBeansVelvidor")
    Single<List<HolderBeanVelvidor>> getAllHolderBeans();
}
