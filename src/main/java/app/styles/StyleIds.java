/*
 * Declares a flat table of int constants, one for each named text appearance, theme or widget
 * style, with no methods or behaviour of its own. Callers read the fields by name, and nothing in
 * the class looks them up or checks them. Most fields are compile-time constants. Two are blank
 * finals filled in by the static initializer at the end, which changes how other classes see them.
 */
package app.styles;

/**
 * The class holds only public static final int fields and, being final, cannot be subclassed.
 * Reading a field that is a compile-time constant does not load this class, because the compiler
 * copies the literal into the calling code.
 */
public final class StyleIds {
    /**
     * Fields are listed in ASCII order of their names, where an uppercase letter sorts before an
     * underscore, so LeanbackBase appears above Leanback_DetailsActionButton. The values follow
     * the opposite rule, where the underscore comes first: Leanback is 2131952131, the Leanback_
     * entries count upward from 2131952132, and LeanbackBase takes the group's highest value,
     * 2131952154.
     */
    public static final int TextAppearance_Leanback = 2131952131;
    public static final int TextAppearance_LeanbackBase = 2131952154;
    public static final int TextAppearance_Leanback_DetailsActionButton = 2131952132;
    public static final int TextAppearance_Leanback_DetailsDescriptionBody = 2131952133;
    public static final int TextAppearance_Leanback_DetailsDescriptionSubtitle = 2131952134;
    public static final int TextAppearance_Leanback_DetailsDescriptionTitle = 2131952135;
    public static final int TextAppearance_Leanback_ErrorMessage = 2131952136;
    public static final int TextAppearance_Leanback_Header = 2131952137;
    public static final int TextAppearance_Leanback_Header_Section = 2131952138;
    public static final int TextAppearance_Leanback_ImageCardView = 2131952139;
    public static final int TextAppearance_Leanback_ImageCardView_Content = 2131952140;
    public static final int TextAppearance_Leanback_ImageCardView_Title = 2131952141;
    public static final int TextAppearance_Leanback_PlaybackControlLabel = 2131952142;
    public static final int TextAppearance_Leanback_PlaybackControlsTime = 2131952143;
    public static final int TextAppearance_Leanback_PlaybackMediaItemDuration = 2131952144;
    public static final int TextAppearance_Leanback_PlaybackMediaItemName = 2131952145;
    public static final int TextAppearance_Leanback_PlaybackMediaItemNumber = 2131952146;
    public static final int TextAppearance_Leanback_PlaybackMediaListHeaderTitle = 2131952147;
    public static final int TextAppearance_Leanback_Row_Header = 2131952148;
    public static final int TextAppearance_Leanback_Row_Header_Description = 2131952149;
    public static final int TextAppearance_Leanback_Row_HoverCardDescription = 2131952150;
    public static final int TextAppearance_Leanback_Row_HoverCardTitle = 2131952151;
    /**
     * This field has no initializer, so it is a blank final that the static block must assign
     * exactly once, and it is not a compile-time constant. Callers read it at run time after class
     * initialization instead of getting an inlined literal. Unlike its neighbours, it cannot serve
     * as a switch case label or an annotation element value. Its assigned value, 2131952152, sits
     * between HoverCardTitle (2131952151) and Title (2131952153).
     */
    public static final int TextAppearance_Leanback_SearchTextEdit;
    public static final int TextAppearance_Leanback_Title = 2131952153;
    /**
     * The Theme_AppCompat entries run from 2131952189 to 2131952199, with the base theme again
     * holding the top value. The Theme_Leanback entries below repeat the same names and layout
     * from 2131952214 to 2131952224.
     */
    public static final int Theme_AppCompat_Leanback = 2131952189;
    public static final int Theme_AppCompat_LeanbackBase = 2131952199;
    public static final int Theme_AppCompat_Leanback_Browse = 2131952190;
    public static final int Theme_AppCompat_Leanback_Details = 2131952191;
    public static final int Theme_AppCompat_Leanback_Details_NoSharedElementTransition = 2131952192;
    public static final int Theme_AppCompat_Leanback_GuidedStep = 2131952193;
    /**
     * The value order works like this: GuidedStep is 2131952193, GuidedStep_Half 2131952194,
     * GuidedStep_HalfBase 2131952195 and GuidedStepBase 2131952196. Names that continue with an
     * underscore are numbered before names that continue with a letter, which is the reverse of
     * the listing order.
     */
    public static final int Theme_AppCompat_Leanback_GuidedStepBase = 2131952196;
    public static final int Theme_AppCompat_Leanback_GuidedStep_Half = 2131952194;
    public static final int Theme_AppCompat_Leanback_GuidedStep_HalfBase = 2131952195;
    public static final int Theme_AppCompat_Leanback_Onboarding = 2131952197;
    public static final int Theme_AppCompat_Leanback_VerticalGrid = 2131952198;
    public static final int Theme_Leanback = 2131952214;
    public static final int Theme_LeanbackBase = 2131952224;
    public static final int Theme_Leanback_Browse = 2131952215;
    public static final int Theme_Leanback_Details = 2131952216;
    public static final int Theme_Leanback_Details_NoSharedElementTransition = 2131952217;
    public static final int Theme_Leanback_GuidedStep = 2131952218;
    public static final int Theme_Leanback_GuidedStepBase = 2131952221;
    public static final int Theme_Leanback_GuidedStep_Half = 2131952219;
    public static final int Theme_Leanback_GuidedStep_HalfBase = 2131952220;
    public static final int Theme_Leanback_Onboarding = 2131952222;
    public static final int Theme_Leanback_VerticalGrid = 2131952223;
    /**
     * The widget entries span 2131952434 for Widget_Leanback to 2131952514 for
     * Widget_LeanbackBase, following the same value ordering as the groups above.
     */
    public static final int Widget_Leanback = 2131952434;
    public static final int Widget_LeanbackBase = 2131952514;
    public static final int Widget_Leanback_BaseCardViewStyle = 2131952435;
    public static final int Widget_Leanback_DetailsActionButtonStyle = 2131952436;
    public static final int Widget_Leanback_DetailsActionButtonStyleBase = 2131952437;
    public static final int Widget_Leanback_DetailsDescriptionBodyStyle = 2131952438;
    public static final int Widget_Leanback_DetailsDescriptionSubtitleStyle = 2131952439;
    public static final int Widget_Leanback_DetailsDescriptionTitleStyle = 2131952440;
    public static final int Widget_Leanback_ErrorMessageStyle = 2131952441;
    public static final int Widget_Leanback_GridItems = 2131952442;
    public static final int Widget_Leanback_GridItems_VerticalGridView = 2131952443;
    public static final int Widget_Leanback_GuidanceBreadcrumbStyle = 2131952444;
    public static final int Widget_Leanback_GuidanceContainerStyle = 2131952445;
    public static final int Widget_Leanback_GuidanceDescriptionStyle = 2131952446;
    public static final int Widget_Leanback_GuidanceIconStyle = 2131952447;
    public static final int Widget_Leanback_GuidanceTitleStyle = 2131952449;
    public static final int Widget_Leanback_GuidedActionItemCheckmarkStyle = 2131952450;
    public static final int Widget_Leanback_GuidedActionItemChevronStyle = 2131952451;
    public static final int Widget_Leanback_GuidedActionItemContainerStyle = 2131952452;
    public static final int Widget_Leanback_GuidedActionItemContentStyle = 2131952453;
    public static final int Widget_Leanback_GuidedActionItemDescriptionStyle = 2131952454;
    public static final int Widget_Leanback_GuidedActionItemIconStyle = 2131952455;
    public static final int Widget_Leanback_GuidedActionItemTitleStyle = 2131952456;
    public static final int Widget_Leanback_GuidedActionsContainerStyle = 2131952457;
    public static final int Widget_Leanback_GuidedActionsListStyle = 2131952458;
    public static final int Widget_Leanback_GuidedActionsSelectorStyle = 2131952459;
    public static final int Widget_Leanback_GuidedButtonActionsListStyle = 2131952460;
    public static final int Widget_Leanback_GuidedSubActionsListStyle = 2131952461;
    public static final int Widget_Leanback_Header = 2131952462;
    public static final int Widget_Leanback_Header_Section = 2131952463;
    public static final int Widget_Leanback_Headers = 2131952464;
    public static final int Widget_Leanback_Headers_VerticalGridView = 2131952465;
    /**
     * This is the second blank final, assigned 2131952466 in the static block, so like
     * SearchTextEdit it is read at run time rather than inlined. Its ImageCardView_ children take
     * the next values, 2131952467 to 2131952471, and ImageCardViewStyle follows at 2131952472.
     */
    public static final int Widget_Leanback_ImageCardView;
    public static final int Widget_Leanback_ImageCardViewStyle = 2131952472;
    public static final int Widget_Leanback_ImageCardView_BadgeStyle = 2131952467;
    public static final int Widget_Leanback_ImageCardView_ContentStyle = 2131952468;
    public static final int Widget_Leanback_ImageCardView_ImageStyle = 2131952469;
    public static final int Widget_Leanback_ImageCardView_InfoAreaStyle = 2131952470;
    public static final int Widget_Leanback_ImageCardView_TitleStyle = 2131952471;
    public static final int Widget_Leanback_OnboardingDescriptionStyle = 2131952473;
    public static final int Widget_Leanback_OnboardingHeaderStyle = 2131952474;
    public static final int Widget_Leanback_OnboardingLogoStyle = 2131952475;
    public static final int Widget_Leanback_OnboardingMainIconStyle = 2131952476;
    public static final int Widget_Leanback_OnboardingNavigatorContainerStyle = 2131952477;
    public static final int Widget_Leanback_OnboardingPageIndicatorStyle = 2131952478;
    public static final int Widget_Leanback_OnboardingStartButtonStyle = 2131952479;
    public static final int Widget_Leanback_OnboardingStartButtonStyleBase = 2131952480;
    public static final int Widget_Leanback_OnboardingTitleStyle = 2131952481;
    public static final int Widget_Leanback_PickerStyle = 2131952482;
    public static final int Widget_Leanback_PickerStyle_DatePickerStyle = 2131952483;
    public static final int Widget_Leanback_PickerStyle_PinPickerStyle = 2131952484;
    public static final int Widget_Leanback_PickerStyle_TimePickerStyle = 2131952485;
    public static final int Widget_Leanback_PlaybackControlLabelStyle = 2131952486;
    public static final int Widget_Leanback_PlaybackControlsActionIconsStyle = 2131952487;
    public static final int Widget_Leanback_PlaybackControlsButtonStyle = 2131952488;
    public static final int Widget_Leanback_PlaybackControlsTimeStyle = 2131952489;
    public static final int Widget_Leanback_PlaybackMediaItemDetailsStyle = 2131952490;
    public static final int Widget_Leanback_PlaybackMediaItemDurationStyle = 2131952491;
    public static final int Widget_Leanback_PlaybackMediaItemNameStyle = 2131952492;
    public static final int Widget_Leanback_PlaybackMediaItemNumberStyle = 2131952493;
    public static final int Widget_Leanback_PlaybackMediaItemNumberViewFlipperStyle = 2131952494;
    public static final int Widget_Leanback_PlaybackMediaItemRowStyle = 2131952495;
    public static final int Widget_Leanback_PlaybackMediaItemSeparatorStyle = 2131952496;
    public static final int Widget_Leanback_PlaybackMediaListHeaderStyle = 2131952497;
    public static final int Widget_Leanback_PlaybackMediaListHeaderTitleStyle = 2131952498;
    public static final int Widget_Leanback_PlaybackRow = 2131952499;
    public static final int Widget_Leanback_Row = 2131952500;
    public static final int Widget_Leanback_Row_Header = 2131952501;
    /**
     * Listing order and value order diverge here: Row_HeaderDock is listed before
     * Row_Header_Description, but its value, 2131952503, is one higher than 2131952502.
     */
    public static final int Widget_Leanback_Row_HeaderDock = 2131952503;
    public static final int Widget_Leanback_Row_Header_Description = 2131952502;
    public static final int Widget_Leanback_Row_HorizontalGridView = 2131952504;
    public static final int Widget_Leanback_Row_HoverCardDescription = 2131952505;
    public static final int Widget_Leanback_Row_HoverCardTitle = 2131952506;
    public static final int Widget_Leanback_Rows = 2131952507;
    public static final int Widget_Leanback_Rows_VerticalGridView = 2131952508;
    public static final int Widget_Leanback_SearchOrbViewStyle = 2131952509;
    public static final int Widget_Leanback_Title = 2131952510;
    /**
     * The same divergence appears here: TitleView is listed before Title_Icon and Title_Text but
     * holds 2131952513, after their 2131952511 and 2131952512.
     */
    public static final int Widget_Leanback_TitleView = 2131952513;
    public static final int Widget_Leanback_Title_Icon = 2131952511;
    public static final int Widget_Leanback_Title_Text = 2131952512;

    static {
        // This block runs once, when the class is first initialized. Under Java's
        // definite-assignment rules, dropping either assignment or adding a second one fails to
        // compile. A changed value here reaches callers without recompiling them, while a change
        // to any other field reaches only callers compiled afterwards.
        TextAppearance_Leanback_SearchTextEdit = 2131952152;
        Widget_Leanback_ImageCardView = 2131952466;
    }
}
