/*
 * Pairs a drawable resource id with a string code and provides fixed sticker sets per theme.
 * getStickerList builds a new list for a theme name. getStikerIdByCode searches such a list to
 * turn a code back into its drawable id. The setters return the same instance, so each entry can
 * be built in one chained expression.
 */
package com.brasavel.capsule.ui.chat.apex;

import com.brasavel.capsule.R;

import java.util.ArrayList;

public class Sticker {
    /**
     * Drawable resource id; it is 0 until setImgID is called.
     */
    private int stikerImgId;
    private String stikerCode;

    public Sticker setImgID(int stikerImgId) {
        this.stikerImgId = stikerImgId;
        return this;
    }

    public int getImgID() {
        return stikerImgId;
    }

    public Sticker setStickerCode(String stikerCode) {
        this.stikerCode = stikerCode;
        return this;
    }

    public String getStickerCode() {
        return stikerCode;
    }

    /**
     * Builds a fresh list on every call: "RU_K01" yields four entries and "RU_K03" sixteen. Any
     * other theme yields an empty list, and a null theme throws NullPointerException from the
     * String switch.
     */
    public static ArrayList<Sticker> getStickerList(String theme) {
        ArrayList<Sticker> result = new ArrayList<>();

        switch (theme) {
            case "RU_K01":
                result.add(new Sticker().setStickerCode("k01em0").setImgID(R.drawable.sticker_k01_1));
                result.add(new Sticker().setStickerCode("k01em1").setImgID(R.drawable.sticker_k01_2));
                result.add(new Sticker().setStickerCode("k01em2").setImgID(R.drawable.sticker_k01_3));
                result.add(new Sticker().setStickerCode("k01em3").setImgID(R.drawable.sticker_k01_4));
                break;
            case "RU_K03":
                result.add(new Sticker().setStickerCode("k03em0").setImgID(R.drawable.k03em0));
                result.add(new Sticker().setStickerCode("k03em1").setImgID(R.drawable.k03em1));
                result.add(new Sticker().setStickerCode("k03em2").setImgID(R.drawable.k03em2));
                result.add(new Sticker().setStickerCode("k03em3").setImgID(R.drawable.k03em3));
                result.add(new Sticker().setStickerCode("k03em4").setImgID(R.drawable.k03em4));
                result.add(new Sticker().setStickerCode("k03em5").setImgID(R.drawable.k03em5));
                result.add(new Sticker().setStickerCode("k03em6").setImgID(R.drawable.k03em6));
                result.add(new Sticker().setStickerCode("k03em7").setImgID(R.drawable.k03em7));
                result.add(new Sticker().setStickerCode("k03em8").setImgID(R.drawable.k03em8));
                result.add(new Sticker().setStickerCode("k03em9").setImgID(R.drawable.k03em9));
                result.add(new Sticker().setStickerCode("k03em10").setImgID(R.drawable.k03em10));
                result.add(new Sticker().setStickerCode("k03em11").setImgID(R.drawable.k03em11));
                result.add(new Sticker().setStickerCode("k03em12").setImgID(R.drawable.k03em12));
                result.add(new Sticker().setStickerCode("k03em13").setImgID(R.drawable.k03em13));
                result.add(new Sticker().setStickerCode("k03em14").setImgID(R.drawable.k03em14));
                result.add(new Sticker().setStickerCode("k03em15").setImgID(R.drawable.k03em15));
                break;
        }
        return result;
    }

    /**
     * Linear search that returns the first entry whose code equals the argument. For the "RU_K03"
     * list, "k03em5" gives R.drawable.k03em5, while an unknown code gives -1.
     */
    public static int getStikerIdByCode(ArrayList<Sticker> list, String stickerCode){
        for(Sticker e: list){
            // equals is called on the stored code, so every entry in the list needs a non-null
            // code; all entries from getStickerList have one.
            if(e.getStickerCode().equals(stickerCode)){
                return e.stikerImgId;
            }
        }

        return -1;
    }
}
