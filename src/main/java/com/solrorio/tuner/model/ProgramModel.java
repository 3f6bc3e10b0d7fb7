/*
 * Holds one program's display and media details: title, description, image and media addresses,
 * category and ids are fixed at construction, while mProgramId and mViewCount stay mutable and
 * start at 0 until their setters run.
 */
package com.solrorio.tuner.model;

/**
 * The model that abstracts the data related to a single program
 */
public class ProgramModel {
    public final String mContentId;
    public final String mTitle;
    public final String mDescription;
    public final String mBgImageUrl;
    public final String mCardImageUrl;
    public final String mMediaUrl;
    public final String mPreviewMediaUrl;
    public final String mCategory;
    public long mProgramId;
    public int mViewCount;
    public final String mMediaProgramId;

    /**
     * Parameter order differs from field order: category comes before videoUrl, and videoUrl is
     * stored as mMediaUrl, so a call that swaps these two strings still compiles but puts the
     * address in mCategory.
     */
    public ProgramModel(String title, String description, String bgImageUrl,
            String cardImageUrl, String category, String videoUrl, String previewMediaUrl, String mediaProgramId, String contentId) {
        mMediaProgramId = mediaProgramId;
        mContentId = contentId;
        mTitle = title;
        mDescription = description;
        mBgImageUrl = bgImageUrl;
        mCardImageUrl = cardImageUrl;
        mMediaUrl = videoUrl;
        mPreviewMediaUrl = previewMediaUrl;
        mCategory = category;
    }

    public String getBgImageUrl() {
        return mBgImageUrl;
    }

    public String getCardImageUrl() {
        return mCardImageUrl;
    }

    public String getCategory() {
        return mCategory;
    }

    public String getContentId() {
        return mContentId;
    }

    public String getDescription() {
        return mDescription;
    }

    public String getMediaProgramId() {
        return mMediaProgramId;
    }

    public String getMediaUrl() {
        return mMediaUrl;
    }

    public String getPreviewMediaUrl() {
        return mPreviewMediaUrl;
    }

    public long getProgramId() {
        return mProgramId;
    }

    public String getTitle() {
        return mTitle;
    }

    public int getViewCount() {
        return mViewCount;
    }

    /**
     * Only mProgramId and mViewCount can change after construction; both are public, so they can
     * also be assigned without these setters.
     */
    public void setProgramId(long programId) {
        mProgramId = programId;
    }

    public void setViewCount(int viewCount) {
        mViewCount = viewCount;
    }
}
