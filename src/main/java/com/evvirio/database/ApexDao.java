/*
 * Declares Room access to the holderBeansApex table: inserts that overwrite any row with the same
 * primary key, bulk and single deletes, and lookups by id or serialNumber. Each lookup comes as a
 * blocking call and as an RxJava Single.
 */
package com.evvirio.database;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.evvirio.model.HolderBeanApex;

import io.reactivex.Single;

import java.util.List;

@Dao
public interface ApexDao {

    /**
     * Returns the SQLite row id of the row written.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long saveHolderBean(HolderBeanApex monster);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    List<Long> saveAllHolderBeans(List<HolderBeanApex> holderBeans);

    @Query("DELETE FROM holderBeansApex")
    int deleteAllHolderBeans();

    @Delete
    void delete(HolderBeanApex monster);

    @Query("Select * from holderBeansApex")
    Single<List<HolderBeanApex>> getAllHolderBeans();

    /**
     * Returns null when no row matches, while Room's Single variants signal an error in that case.
     */
    @Query("SELECT * FROM holderBeansApex WHERE id=:id")
    HolderBeanApex getById2(String id);

    @Query("SELECT * FROM holderBeansApex WHERE id=:id")
    Single<HolderBeanApex> getById(String id);

    @Query("SELECT * FROM holderBeansApex WHERE serialNumber=:id")
    HolderBeanApex getByIMEI2(String id);

    @Query("SELECT * FROM holderBeansApex WHERE serialNumber=:id")
    Single<HolderBeanApex> getByIMEI(String id);

}
