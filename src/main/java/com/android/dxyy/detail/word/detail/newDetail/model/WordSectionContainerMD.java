/*
 * Wraps a WordInfoModel for one section type. The constructor hands only that section's raw field
 * to StringManager and stores the typed result. Fields for other sections stay null until their
 * getter replaces the null with an empty ArrayList or a new ITF. That replacement is stored, so
 * later calls get the same object. getWordList then pulls trimmed words out of the five sections
 * that have them, reading through those same getters.
 */
package com.android.dxyy.detail.word.detail.newDetail.model;

import com.android.dxyy.manager.StringManager;
import com.android.dxyy.model.EnCnModel;
import com.android.dxyy.model.WordInfoModel;

import java.util.ArrayList;
import java.util.List;

public class WordSectionContainerMD {

    /**
     * Set only in the constructor and never changed. setWordModel does not re-parse, so the
     * section fields keep the data parsed from the first model.
     */
    private WordSectionType type;
    private WordInfoModel wordModel;

    private List<IBX> ibxList;
    private List<ICG> icgList;
    private List<ICZ> iczList;
    private ITF tongMD;
    private ITF fanMD;
    private List<EnCnModel> tongGenList;
    private List<ILY> liYuList;
    private List<ICL.EntryDTO> iclList;
    private List<IYY.YYDTO> iyyList;
    private List<IZT> ztList;
    private List<ILJ> ljList;

    /**
     * Every if tests the same type, so at most one section field is filled. Other matches no
     * branch and leaves them all null.
     */
    public WordSectionContainerMD(WordSectionType type, WordInfoModel wordModel) {
        this.type = type;
        this.wordModel = wordModel;
        if (type == WordSectionType.BinXi) {
            ibxList = StringManager.getList(IBX[].class, wordModel.getI_bx());
        }
        if (type == WordSectionType.CiGenCiZui) {
            icgList = StringManager.getList(ICG[].class, wordModel.getI_cg());
        }
        if (type == WordSectionType.CiZuDaPei) {
            iczList = StringManager.getList(ICZ[].class, wordModel.getI_cz());
        }
        if (type == WordSectionType.TongYiCi) {
            tongMD = StringManager.getModel(ITF.class, wordModel.getI_ty());
        }
        if (type == WordSectionType.FanYiCi) {
            fanMD = StringManager.getModel(ITF.class, wordModel.getI_fy());
        }
        if (type == WordSectionType.TongGenCi) {
            tongGenList = StringManager.getList(EnCnModel[].class, wordModel.getSame_word());
        }
        if (type == WordSectionType.LiYu) {
            liYuList = StringManager.getList(ILY[].class, wordModel.getI_ly());
        }
        if (type == WordSectionType.Colline) {
            // For Colline only the entries are kept: each ICL's entry list is appended in order.
            // For example, two ICL with 2 and 3 entries give a 5-entry iclList.
            List<ICL> list = StringManager.getList(ICL[].class, wordModel.getI_cl());
            List<ICL.EntryDTO> iclList = new ArrayList<>();
            for (ICL collinsDetail : list) {
                iclList.addAll(collinsDetail.getEntry());
            }
            this.iclList = iclList;
        }
        if (type == WordSectionType.YingYing) {
            // Groups are flattened into one YYDTO list in group order. setType changes the same
            // parsed objects that are added, not copies.
            List<IYY> list = StringManager.getList(IYY[].class, wordModel.getI_yy());
            List<IYY.YYDTO> iclList = new ArrayList<>();
            for (IYY englishDefinitionGroup : list) {
                // each entry inherits the type of its group
                for (IYY.YYDTO ary : englishDefinitionGroup.getAry()) {
                    ary.setType(englishDefinitionGroup.getType());
                    iclList.add(ary);
                }
            }
            this.iyyList = iclList;
        }
        if (type == WordSectionType.ZhenTi) {
            ztList = StringManager.getList(IZT[].class, wordModel.getI_zt());
        }
        if (type == WordSectionType.LiJv) {
            ljList = StringManager.getList(ILJ[].class, wordModel.getI_lj());
        }
    }


    /**
     * Lazily replaces a null with a new ITF and keeps it. That ITF's ary and mean are still null.
     */
    public ITF getFanMD() {
        if (fanMD == null) {
            fanMD = new ITF();
        }
        return fanMD;
    }

    /**
     * The same lazy pattern as the other list getters: a null field becomes an empty ArrayList,
     * which is stored and returned on later calls.
     */
    public List<IBX> getIbxList() {
        if (ibxList == null) {
            ibxList = new ArrayList<>();
        }
        return ibxList;
    }

    public List<ICG> getIcgList() {
        if (icgList == null) {
            icgList = new ArrayList<>();
        }
        return icgList;
    }

    public List<ICL.EntryDTO> getIclList() {
        if (iclList == null) {
            iclList = new ArrayList<>();
        }
        return iclList;
    }

    public List<ICZ> getIczList() {
        if (iczList == null) {
            iczList = new ArrayList<>();
        }
        return iczList;
    }

    public List<IYY.YYDTO> getIyyList() {
        if (iyyList == null) {
            iyyList = new ArrayList<>();
        }
        return iyyList;
    }

    public List<ILY> getLiYuList() {
        if (liYuList == null) {
            liYuList = new ArrayList<>();
        }
        return liYuList;
    }

    public List<ILJ> getLjList() {
        if (ljList == null) {
            ljList = new ArrayList<>();
        }
        return ljList;
    }

    public List<EnCnModel> getTongGenList() {
        if (tongGenList == null) {
            tongGenList = new ArrayList<>();
        }
        return tongGenList;
    }

    public ITF getTongMD() {
        if (tongMD == null) {
            tongMD = new ITF();
        }
        return tongMD;
    }

    public WordSectionType getType() {
        return type;
    }

    /**
     * Uses the type argument rather than the type field, so the two can differ. Each branch reads
     * its section through the lazy getters. Only BinXi, CiGenCiZui, TongYiCi, FanYiCi and
     * TongGenCi add words, and every other type returns an empty list. Words keep source order,
     * and duplicates are kept.
     */
    public List<String> getWordList(WordSectionType type) {
        List<String> strings = new ArrayList<>();
        if (type == WordSectionType.BinXi) {
            for (IBX iBX : getIbxList()) {
                // Example: a word_list of "happy, glad ,joyful" splits into three pieces, which
                // trim to happy, glad and joyful.
                String[] word_list = iBX.getWord_list().split(",");
                for (String s : word_list) {
                    strings.add(s.trim());
                }
            }
        } else if (type == WordSectionType.CiGenCiZui) {
            for (ICG wordRootAffixGroup : getIcgList()) {
                // Flattens two levels, adding one word per StemsAffixes across every WordParts of
                // every ICG.
                for (ICG.WordParts word_part : wordRootAffixGroup.getWord_parts()) {
                    List<ICG.WordParts.StemsAffixes> stems_affixes = word_part.getStems_affixes();
                    for (ICG.WordParts.StemsAffixes stemsAffixes : stems_affixes) {
                        strings.add(stemsAffixes.getValue_en().trim());
                    }
                }
            }
        } else if (type == WordSectionType.TongYiCi) {
            for (String s : getTongMD().getAry()) {
                strings.add(s.trim());
            }
        } else if (type == WordSectionType.FanYiCi) {
            for (String s : getFanMD().getAry()) {
                strings.add(s.trim());
            }
        } else if (type == WordSectionType.TongGenCi) {
            // Takes only the en side of each EnCnModel.
            for (EnCnModel enCnModel : getTongGenList()) {
                strings.add(enCnModel.getEn().trim());
            }
        }
        return strings;
    }

    public WordInfoModel getWordModel() {
        return wordModel;
    }

    public List<IZT> getZtList() {
        if (ztList == null) {
            ztList = new ArrayList<>();
        }
        return ztList;
    }

    public void setWordModel(WordInfoModel wordModel) {
        this.wordModel = wordModel;
    }
}
