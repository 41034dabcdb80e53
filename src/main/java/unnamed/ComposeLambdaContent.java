/*
 * Draws one of two Compose layouts from a single invoke call, chosen by the variant field. Variant
 * 0 builds an outer column holding a title, a column of two option rows and a row of two buttons.
 * Every other variant shows exactly one of four outcomes inside a row. The constructor fixes
 * state, first and second, whose expected types differ by variant and are only checked when invoke
 * casts them. Both branches read the shared state object, as a String in variant 0 and as a
 * Boolean otherwise, and every group or node started along the way is closed before invoke
 * returns.
 */
package unnamed;

import androidx.compose.foundation.layout.FillElement;

/**
 * Composable content shared by two screens: variant 0 draws the backup type selection dialog,
 * any other variant draws the label of the "send code" button.
 */
public final class ComposeLambdaContent implements TriFunction {
    /**
     * Only 0 is matched by a case; any other int, negative or large, falls to the default branch,
     * so 1 and 99 behave the same.
     */
    public final int variant;
    /**
     * Variant 0 reads its value as a String and hands the object to every remembered callback; the
     * default branch reads it as a Boolean, so a non-Boolean there fails the cast and a null fails
     * on unboxing.
     */
    public final MutableValueState state;
    /**
     * Untyped so one class can serve both variants: variant 0 casts it to NoArgFunction and uses
     * it as onDismiss, the default branch casts it to MutableIntValueState and reads it as the
     * countdown.
     */
    public final Object first;
    /**
     * Variant 0 casts it to OneArgFunction and uses it as onConfirm; the default branch casts it
     * to MutableValueState and reads a Boolean from it as codeSent.
     */
    public final Object second;

    /**
     * Arguments arrive as state, first, second, variant, which differs from the field order;
     * nothing is checked here, so a wrong type only surfaces as a ClassCastException when invoke
     * runs.
     */
    public ComposeLambdaContent(MutableValueState state, Object first, Object second, int variant) {
        this.variant = variant;
        this.state = state;
        this.first = first;
        this.second = second;
    }

    /**
     * Returns UnitValue.INSTANCE on every path, the skipped one included; the result carries no
     * data, and all the work happens through calls on the composer.
     */
    @Override
    public final Object invoke(Object receiver, Object composerArg, Object changedArg) {
        int variant = this.variant;
        UnitValue unit = UnitValue.INSTANCE;
        androidx.compose.ui.d modifier = androidx.compose.ui.d.a;
        Object second = this.second;
        Object first = this.first;
        MutableValueState state = this.state;
        switch (variant) {
            case 0:
                {
                    // These casts set the contract for variant 0: first must be a NoArgFunction,
                    // second a OneArgFunction and the receiver a ColumnContentScope, or a
                    // ClassCastException is thrown before anything is emitted; changedArg is
                    // unboxed, so a null there throws NullPointerException.
                    NoArgFunction onDismiss = (NoArgFunction) first;
                    OneArgFunction onConfirm = (OneArgFunction) second;
                    ColumnContentScope columnScope = (ColumnContentScope) receiver;
                    Composer composer = (Composer) composerArg;
                    int changed = (Integer) changedArg;
                    // Boxed once and passed as the last argument to each of the content calls
                    // below.
                    Integer zero = 0;
                    // getClass on a null receiver throws NullPointerException, so a missing column
                    // scope stops the call here, before the skip check.
                    columnScope.getClass();
                    // When this change flag test holds and the composer allows skipping, nothing
                    // below runs and the earlier output stays as it was; otherwise the whole tree
                    // below is emitted or updated in one pass.
                    if ((changed & 0x11) == 16 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        // Outer column: title, options and buttons
                        FillElement fillMaxWidth = androidx.compose.foundation.layout.n.a;
                        // paddedModifier, built from fillMaxWidth with 24, is used only by the
                        // outer column; the options column gets the bare modifier and the button
                        // row gets fillMaxWidth alone.
                        androidx.compose.ui.e paddedModifier = androidx.compose.foundation.layout.i.g(fillMaxWidth, 24.0F);
                        // The outer column uses a SpacedArrangement of 20, while the options
                        // column and the button row each build their own SpacedArrangement of 12.
                        SpacedArrangement headerSpacing = androidx.compose.foundation.layout.a.c(20.0F);
                        composer.startReplaceableGroup(-483455358);
                        HorizontalAlignment start = Alignments.START;
                        // start is taken once here and shared by every column below, including the
                        // two text columns inside the option rows.
                        MeasurePolicy headerPolicy = ColumnLayout.columnMeasurePolicy(headerSpacing, start, composer);
                        composer.startReplaceableGroup(-1323940314);
                        // Each node block repeats one sequence: read the compound key hash and
                        // local map, check the applier, create or reuse the node, set measure
                        // policy and locals, update the key hash if needed, then run its content;
                        // only the key, policy and modifier change between blocks.
                        int headerKey = composer.getCompoundKeyHash();
                        CompositionLocalMap headerLocals = composer.getCurrentCompositionLocalMap();
                        UiNode.COMPANION.getClass();
                        // nodeFactory, and the three setters fetched just below, are reused by
                        // every later node in this branch, so this block has to stay ahead of the
                        // others.
                        NoArgFunction nodeFactory = androidx.compose.ui.node.e.b;
                        androidx.compose.runtime.internal.a headerContent = androidx.compose.ui.layout.d.f(paddedModifier);
                        // If invalidApplier returns at all, throw null raises
                        // NullPointerException, so no node is ever created without an applier; the
                        // same guard is repeated before each node.
                        if (composer.getApplier() == null) {
                            Checks.invalidApplier();
                            throw null;
                        }
                        composer.startReusableNode();
                        // On first composition the node is created through nodeFactory; on later
                        // compositions the existing node is reused and only refreshed by the
                        // setter calls that follow.
                        if (composer.getInserting()) {
                            composer.createNode(nodeFactory);
                        } else {
                            composer.useNode();
                        }
                        TwoArgFunction setMeasurePolicy = androidx.compose.ui.node.e.e;
                        LayoutUtils.setNodeProperty(composer, setMeasurePolicy, headerPolicy);
                        TwoArgFunction setLocalMap = androidx.compose.ui.node.e.d;
                        LayoutUtils.setNodeProperty(composer, setLocalMap, headerLocals);
                        TwoArgFunction setKeyHash = androidx.compose.ui.node.e.f;
                        // The key hash is written only while inserting or when the remembered
                        // value differs from headerKey, so an unchanged hash costs no write on
                        // recomposition.
                        if (composer.getInserting() || !Checks.areEqual(composer.rememberedValue(), headerKey)) {
                            NodeUtils.updateCompositeKeyHash(headerKey, composer, headerKey, setKeyHash);
                        }
                        // headerContent, derived from paddedModifier, runs with the boxed zero
                        // before any child; the title, options column and button row are all
                        // emitted after it and are closed by the last four ends of this branch.
                        GroupUtils.invokeContentGroup(composer, headerContent, composer, zero, 2058660585);
                        // The title comes from a string resource and takes titleStyle from the
                        // Typography read through typographyKey; that key is reused for every
                        // later label and description style.
                        String title = ComposeUtils.stringResource(com.belletec.zhujienote.R.string.dialog_title_select_backup_type, composer);
                        CompositionLocalKey typographyKey = androidx.compose.material3.a0.a;
                        TextStyle titleStyle = ((Typography) composer.consume(typographyKey)).titleStyle;
                        // The integer arguments after the composer are passed as given; the title
                        // and both option labels share one set, while the descriptions, which also
                        // pass sp(12), use a different set.
                        androidx.compose.material3.z.b(title, null, Colors.fromArgb(4280232247L), 0L, null, TextWeight.TITLE, null, 0L, null,
                                null, 0L, 0, false, 0, 0, null, titleStyle, composer, 196992, 0, 65498);

                        // Column with the two backup type options
                        SpacedArrangement optionsSpacing = androidx.compose.foundation.layout.a.c(12.0F);
                        composer.startReplaceableGroup(-483455358);
                        MeasurePolicy optionsPolicy = ColumnLayout.columnMeasurePolicy(optionsSpacing, start, composer);
                        composer.startReplaceableGroup(-1323940314);
                        int optionsKey = composer.getCompoundKeyHash();
                        CompositionLocalMap optionsLocals = composer.getCurrentCompositionLocalMap();
                        // optionsContent is derived from the bare modifier; the rows inside it get
                        // their own modifiers built further down.
                        androidx.compose.runtime.internal.a optionsContent = androidx.compose.ui.layout.d.f(modifier);
                        if (composer.getApplier() == null) {
                            Checks.invalidApplier();
                            throw null;
                        }
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(nodeFactory);
                        } else {
                            composer.useNode();
                        }
                        LayoutUtils.setNodeProperty(composer, setMeasurePolicy, optionsPolicy);
                        LayoutUtils.setNodeProperty(composer, setLocalMap, optionsLocals);
                        if (composer.getInserting() || !Checks.areEqual(composer.rememberedValue(), optionsKey)) {
                            NodeUtils.updateCompositeKeyHash(optionsKey, composer, optionsKey, setKeyHash);
                        }
                        GroupUtils.invokeContentGroup(composer, optionsContent, composer, zero, 2058660585);

                        // "FULL" option row
                        composer.startReplaceableGroup(5004770);
                        // rememberedValue returns the EMPTY marker on first composition, a
                        // StateSetter is then built and stored, and later compositions get that
                        // same instance back; nothing compares it to the current state, so it is
                        // built once per slot.
                        Object fullRowClick = composer.rememberedValue();
                        EmptyMarker empty = ComposerDefaults.EMPTY;
                        if (fullRowClick == empty) {
                            // Tags 4 and 5 go to the FULL row and its inner control, tags 6 and 7
                            // to the INCREMENTAL row and its control; all four setters are built
                            // over the same state object.
                            fullRowClick = new StateSetter(state, 4);
                            composer.updateRememberedValue(fullRowClick);
                        }
                        NoArgFunction onFullRowClick = (NoArgFunction) fullRowClick;
                        composer.endReplaceableGroup();
                        // onFullRowClick goes into the row's own modifier together with
                        // fillMaxWidth and 12, and a separate callback with tag 5 goes to the
                        // control inside the row, so the row and its control hold different
                        // callback instances.
                        androidx.compose.ui.e fullRowModifier = androidx.compose.foundation.layout.i.g(androidx.compose.foundation.e.e(7,
                                onFullRowClick, fillMaxWidth, false), 12.0F);
                        composer.startReplaceableGroup(693286680);
                        HorizontalArrangement rowArrangement = androidx.compose.foundation.layout.a.a;
                        VerticalAlignment centerVertically = Alignments.CENTER_VERTICALLY;
                        // Both option rows reuse rowArrangement and centerVertically; the button
                        // row later builds its policy from its own SpacedArrangement and
                        // Alignments.TOP instead.
                        MeasurePolicy fullRowPolicy = RowLayout.rowMeasurePolicy(rowArrangement, centerVertically, composer);
                        composer.startReplaceableGroup(-1323940314);
                        int fullRowKey = composer.getCompoundKeyHash();
                        CompositionLocalMap fullRowLocals = composer.getCurrentCompositionLocalMap();
                        androidx.compose.runtime.internal.a fullRowContent = androidx.compose.ui.layout.d.f(fullRowModifier);
                        if (composer.getApplier() == null) {
                            Checks.invalidApplier();
                            throw null;
                        }
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(nodeFactory);
                        } else {
                            composer.useNode();
                        }
                        LayoutUtils.setNodeProperty(composer, setMeasurePolicy, fullRowPolicy);
                        LayoutUtils.setNodeProperty(composer, setLocalMap, fullRowLocals);
                        if (composer.getInserting() || !Checks.areEqual(composer.rememberedValue(), fullRowKey)) {
                            NodeUtils.updateCompositeKeyHash(fullRowKey, composer, fullRowKey, setKeyHash);
                        }
                        GroupUtils.invokeContentGroup(composer, fullRowContent, composer, zero, 2058660585);
                        // Selection is recomputed from state on each composition: with "FULL" this
                        // is true and the INCREMENTAL check later is false, with "INCREMENTAL" the
                        // reverse, and any other string leaves both unselected.
                        boolean fullSelected = Checks.areEqual((String) state.getValue(), "FULL");
                        composer.startReplaceableGroup(5004770);
                        Object fullRadioClick = composer.rememberedValue();
                        if (fullRadioClick == empty) {
                            fullRadioClick = new StateSetter(state, 5);
                            composer.updateRememberedValue(fullRadioClick);
                        }
                        NoArgFunction onFullRadioClick = (NoArgFunction) fullRadioClick;
                        composer.endReplaceableGroup();
                        // c.i receives fullSelected and the tag 5 callback; the remaining
                        // arguments are passed as given.
                        androidx.compose.material3.c.i(fullSelected, onFullRadioClick, null, false, null, null, composer, 48, 60);
                        // A spacer built from the bare modifier and 12 separates the control from
                        // the text column.
                        LayoutUtils.spacer(composer, androidx.compose.foundation.layout.n.j(modifier, 12.0F));
                        // A fresh weightModifier is requested for each text column and for each
                        // button rather than shared between them.
                        androidx.compose.ui.e fullTextModifier = RowContentScope.weightModifier();
                        composer.startReplaceableGroup(-483455358);
                        // Both text columns use topArrangement instead of a SpacedArrangement, so
                        // the only gap between label and description is the spacer added between
                        // them.
                        VerticalArrangement topArrangement = androidx.compose.foundation.layout.a.c;
                        MeasurePolicy fullTextPolicy = ColumnLayout.columnMeasurePolicy(topArrangement, start, composer);
                        composer.startReplaceableGroup(-1323940314);
                        int fullTextKey = composer.getCompoundKeyHash();
                        CompositionLocalMap fullTextLocals = composer.getCurrentCompositionLocalMap();
                        androidx.compose.runtime.internal.a fullTextContent = androidx.compose.ui.layout.d.f(fullTextModifier);
                        if (composer.getApplier() == null) {
                            Checks.invalidApplier();
                            throw null;
                        }
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(nodeFactory);
                        } else {
                            composer.useNode();
                        }
                        LayoutUtils.setNodeProperty(composer, setMeasurePolicy, fullTextPolicy);
                        LayoutUtils.setNodeProperty(composer, setLocalMap, fullTextLocals);
                        if (composer.getInserting() || !Checks.areEqual(composer.rememberedValue(), fullTextKey)) {
                            NodeUtils.updateCompositeKeyHash(fullTextKey, composer, fullTextKey, setKeyHash);
                        }
                        GroupUtils.invokeContentGroup(composer, fullTextContent, composer, zero, 2058660585);
                        // The label uses labelStyle, TextWeight.OPTION and labelColor, which holds
                        // the same ARGB constant as the title's color.
                        String fullLabel = ComposeUtils.stringResource(com.belletec.zhujienote.R.string.option_backup_type_full, composer);
                        TextStyle fullLabelStyle = ((Typography) composer.consume(typographyKey)).labelStyle;
                        long labelColor = Colors.fromArgb(4280232247L);
                        TextWeight optionWeight = TextWeight.OPTION;
                        androidx.compose.material3.z.b(fullLabel, null, labelColor, 0L, null, optionWeight, null, 0L, null, null, 0L, 0, false,
                                0, 0, null, fullLabelStyle, composer, 196992, 0, 65498);
                        LayoutUtils.spacer(composer, androidx.compose.foundation.layout.n.c(modifier, 4.0F));
                        // The description uses captionStyle, an explicit sp(12) and a second ARGB
                        // constant, the same one the dismiss button's outlined colors are built
                        // from.
                        String fullDescription = ComposeUtils.stringResource(com.belletec.zhujienote.R.string.message_backup_type_full_description, composer);
                        TextStyle fullDescriptionStyle = ((Typography) composer.consume(typographyKey)).captionStyle;
                        androidx.compose.material3.z.b(fullDescription, null, Colors.fromArgb(4285231744L), ComposeUtils.sp(12), null, null, null, 0L,
                                null, null, 0L, 0, false, 0, 0, null, fullDescriptionStyle, composer, 3456, 0, 65522);
                        // These eight ends close the text column and then the row, innermost
                        // first; a group or node added above without a matching end here would
                        // unbalance the composer's groups for everything emitted after it.
                        composer.endReplaceableGroup();
                        composer.endNode();
                        composer.endReplaceableGroup();
                        composer.endReplaceableGroup();
                        composer.endReplaceableGroup();
                        composer.endNode();
                        composer.endReplaceableGroup();
                        composer.endReplaceableGroup();

                        // "INCREMENTAL" option row
                        composer.startReplaceableGroup(5004770);
                        Object incrementalRowClick = composer.rememberedValue();
                        // Both branches leave backupType equal to state; it is only a second name,
                        // read by the INCREMENTAL check, its control callback and the confirm
                        // action.
                        MutableValueState backupType;
                        if (incrementalRowClick == empty) {
                            incrementalRowClick = new StateSetter(backupType = state, 6);
                            composer.updateRememberedValue(incrementalRowClick);
                        } else {
                            backupType = state;
                        }
                        NoArgFunction onIncrementalRowClick = (NoArgFunction) incrementalRowClick;
                        composer.endReplaceableGroup();
                        androidx.compose.ui.e incrementalRowModifier = androidx.compose.foundation.layout.i.g(androidx.compose.foundation.e.e(7,
                                onIncrementalRowClick, fillMaxWidth, false), 12.0F);
                        composer.startReplaceableGroup(693286680);
                        MeasurePolicy incrementalRowPolicy = RowLayout.rowMeasurePolicy(rowArrangement, centerVertically, composer);
                        composer.startReplaceableGroup(-1323940314);
                        int incrementalRowKey = composer.getCompoundKeyHash();
                        CompositionLocalMap incrementalRowLocals = composer.getCurrentCompositionLocalMap();
                        androidx.compose.runtime.internal.a incrementalRowContent = androidx.compose.ui.layout.d.f(incrementalRowModifier);
                        if (composer.getApplier() == null) {
                            Checks.invalidApplier();
                            throw null;
                        }
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(nodeFactory);
                        } else {
                            composer.useNode();
                        }
                        LayoutUtils.setNodeProperty(composer, setMeasurePolicy, incrementalRowPolicy);
                        LayoutUtils.setNodeProperty(composer, setLocalMap, incrementalRowLocals);
                        if (composer.getInserting() || !Checks.areEqual(composer.rememberedValue(), incrementalRowKey)) {
                            NodeUtils.updateCompositeKeyHash(incrementalRowKey, composer, incrementalRowKey, setKeyHash);
                        }
                        GroupUtils.invokeContentGroup(composer, incrementalRowContent, composer, zero, 2058660585);
                        // True only when the state string is "INCREMENTAL"; together with the FULL
                        // check, at most one of the two is true for a given value.
                        boolean incrementalSelected = Checks.areEqual((String) backupType.getValue(), "INCREMENTAL");
                        composer.startReplaceableGroup(5004770);
                        Object incrementalRadioClick = composer.rememberedValue();
                        if (incrementalRadioClick == empty) {
                            incrementalRadioClick = new StateSetter(backupType, 7);
                            composer.updateRememberedValue(incrementalRadioClick);
                        }
                        NoArgFunction onIncrementalRadioClick = (NoArgFunction) incrementalRadioClick;
                        composer.endReplaceableGroup();
                        androidx.compose.material3.c.i(incrementalSelected, onIncrementalRadioClick, null, false, null, null, composer, 48, 60);
                        LayoutUtils.spacer(composer, androidx.compose.foundation.layout.n.j(modifier, 12.0F));
                        androidx.compose.ui.e incrementalTextModifier = RowContentScope.weightModifier();
                        composer.startReplaceableGroup(-483455358);
                        MeasurePolicy incrementalTextPolicy = ColumnLayout.columnMeasurePolicy(topArrangement, start, composer);
                        composer.startReplaceableGroup(-1323940314);
                        int incrementalTextKey = composer.getCompoundKeyHash();
                        CompositionLocalMap incrementalTextLocals = composer.getCurrentCompositionLocalMap();
                        androidx.compose.runtime.internal.a incrementalTextContent = androidx.compose.ui.layout.d.f(incrementalTextModifier);
                        if (composer.getApplier() == null) {
                            Checks.invalidApplier();
                            throw null;
                        }
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(nodeFactory);
                        } else {
                            composer.useNode();
                        }
                        LayoutUtils.setNodeProperty(composer, setMeasurePolicy, incrementalTextPolicy);
                        LayoutUtils.setNodeProperty(composer, setLocalMap, incrementalTextLocals);
                        if (composer.getInserting() || !Checks.areEqual(composer.rememberedValue(), incrementalTextKey)) {
                            NodeUtils.updateCompositeKeyHash(incrementalTextKey, composer, incrementalTextKey, setKeyHash);
                        }
                        GroupUtils.invokeContentGroup(composer, incrementalTextContent, composer, zero, 2058660585);
                        String incrementalLabel = ComposeUtils.stringResource(com.belletec.zhujienote.R.string.option_backup_type_incremental, composer);
                        TextStyle incrementalLabelStyle = ((Typography) composer.consume(typographyKey)).labelStyle;
                        androidx.compose.material3.z.b(incrementalLabel, null, Colors.fromArgb(4280232247L), 0L, null, optionWeight, null, 0L, null, null,
                                0L, 0, false, 0, 0, null, incrementalLabelStyle, composer, 196992, 0, 65498);
                        LayoutUtils.spacer(composer, androidx.compose.foundation.layout.n.c(modifier, 4.0F));
                        String incrementalDescription = ComposeUtils.stringResource(com.belletec.zhujienote.R.string.message_backup_type_incremental_description,
                                composer);
                        TextStyle incrementalDescriptionStyle = ((Typography) composer.consume(typographyKey)).captionStyle;
                        androidx.compose.material3.z.b(incrementalDescription, null, Colors.fromArgb(4285231744L), ComposeUtils.sp(12), null, null, null, 0L,
                                null, null, 0L, 0, false, 0, 0, null, incrementalDescriptionStyle, composer, 3456, 0, 65522);
                        // These twelve ends close the INCREMENTAL text column, its row, and then
                        // the options column, so the button row that follows sits beside the
                        // options column inside the outer column.
                        composer.endReplaceableGroup();
                        composer.endNode();
                        composer.endReplaceableGroup();
                        composer.endReplaceableGroup();
                        composer.endReplaceableGroup();
                        composer.endNode();
                        composer.endReplaceableGroup();
                        composer.endReplaceableGroup();
                        composer.endReplaceableGroup();
                        composer.endNode();
                        composer.endReplaceableGroup();
                        composer.endReplaceableGroup();

                        // Dismiss / confirm buttons
                        SpacedArrangement buttonSpacing = androidx.compose.foundation.layout.a.c(12.0F);
                        composer.startReplaceableGroup(693286680);
                        // The button row uses buttonSpacing, Alignments.TOP and fillMaxWidth,
                        // unlike the option rows.
                        MeasurePolicy buttonRowPolicy = RowLayout.rowMeasurePolicy(buttonSpacing, Alignments.TOP, composer);
                        composer.startReplaceableGroup(-1323940314);
                        int buttonRowKey = composer.getCompoundKeyHash();
                        CompositionLocalMap buttonRowLocals = composer.getCurrentCompositionLocalMap();
                        androidx.compose.runtime.internal.a buttonRowContent = androidx.compose.ui.layout.d.f(fillMaxWidth);
                        if (composer.getApplier() == null) {
                            Checks.invalidApplier();
                            throw null;
                        }
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(nodeFactory);
                        } else {
                            composer.useNode();
                        }
                        LayoutUtils.setNodeProperty(composer, setMeasurePolicy, buttonRowPolicy);
                        LayoutUtils.setNodeProperty(composer, setLocalMap, buttonRowLocals);
                        if (composer.getInserting() || !Checks.areEqual(composer.rememberedValue(), buttonRowKey)) {
                            NodeUtils.updateCompositeKeyHash(buttonRowKey, composer, buttonRowKey, setKeyHash);
                        }
                        // Here the content is invoked directly through a SkippableUpdater and
                        // group 2058660585 is opened by hand; its matching end is the first
                        // closing call after the confirm button.
                        buttonRowContent.invoke(new SkippableUpdater(composer), composer, zero);
                        composer.startReplaceableGroup(2058660585);
                        // onDismiss is passed straight through without a remembered wrapper,
                        // together with its own weightModifier, outlined colors from the
                        // description's ARGB constant and the DISMISS label.
                        androidx.compose.material3.c.g(onDismiss, RowContentScope.weightModifier(), false, null, ButtonColorDefaults.outlinedColors(Colors.fromArgb(4285231744L), composer), null,
                                null, null, null, BackupTypeDialogLabels.DISMISS, composer, 805306368, 492);
                        composer.startReplaceableGroup(-1746271574);
                        // The non-short-circuit | makes both changed calls run on every
                        // composition, so each callback is compared and recorded even when the
                        // first already differs; with || the second check would be skipped.
                        boolean inputsChanged = composer.changed(onConfirm) | composer.changed(onDismiss);
                        Object confirmClick = composer.rememberedValue();
                        // The confirm action is rebuilt when either callback changed or nothing is
                        // stored yet; backupType is not compared, so only a change of callbacks
                        // replaces an action already stored.
                        if (inputsChanged || confirmClick == empty) {
                            confirmClick = new ConfirmBackupTypeAction(onDismiss, onConfirm, backupType);
                            composer.updateRememberedValue(confirmClick);
                        }
                        NoArgFunction onConfirmClick = (NoArgFunction) confirmClick;
                        composer.endReplaceableGroup();
                        // The confirm button gets the remembered action, its own weightModifier,
                        // filled colors from a third ARGB constant and the CONFIRM label.
                        androidx.compose.material3.c.c(onConfirmClick, RowContentScope.weightModifier(), false, null,
                                ButtonColorDefaults.filledColors(Colors.fromArgb(4282219091L), 0L, 0L, composer, 14), null, null, null, null, BackupTypeDialogLabels.CONFIRM, composer,
                                805306368, 492);
                        composer.endReplaceableGroup();
                        composer.endNode();
                        composer.endReplaceableGroup();
                        composer.endReplaceableGroup();
                        // The last four ends close the outer column opened at the top of this
                        // branch.
                        composer.endReplaceableGroup();
                        composer.endNode();
                        composer.endReplaceableGroup();
                        composer.endReplaceableGroup();
                    }
                    return unit;
                }
            default:
                {
                    // In this branch first must be a MutableIntValueState, second a
                    // MutableValueState and the receiver a RowContentScope, or the casts throw;
                    // they are then used through the IntValueHolder and ValueHolder types.
                    IntValueHolder countdown = (MutableIntValueState) first;
                    ValueHolder codeSent = (MutableValueState) second;
                    RowContentScope rowScope = (RowContentScope) receiver;
                    Composer composer = (Composer) composerArg;
                    int changed = (Integer) changedArg;
                    // As in variant 0, a null receiver throws NullPointerException here before the
                    // skip check.
                    rowScope.getClass();
                    // If skipping is not possible, the outcomes are tried in order: while state is
                    // true the indicator wins regardless of countdown and codeSent, and state must
                    // hold a non-null Boolean or the unboxing throws.
                    if ((changed & 0x11) == 16 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else if ((Boolean) state.getValue()) {
                        // Sending in progress: show a small progress indicator
                        composer.startReplaceableGroup(-405817336);
                        long indicatorColor = ColorPalette.INDICATOR;
                        // The indicator is drawn with ColorPalette.INDICATOR and the values as
                        // given; it is the only outcome that shows no text.
                        androidx.compose.material3.p.a(androidx.compose.foundation.layout.n.g(modifier, 16.0F), indicatorColor, 2.0F, 0L,
                                0, composer, 438, 24);
                        composer.endReplaceableGroup();
                    } else if (countdown.getIntValue() > 0) {
                        // Remaining seconds before the code can be sent again
                        composer.startReplaceableGroup(-405530338);
                        // Reached only while state is false; a countdown of 45 shows "45s", and a
                        // value of zero or below falls through to the codeSent check.
                        androidx.compose.material3.z.b(countdown.getIntValue() + "s", null, 0L, 0L, null, null, null, 0L, null,
                                null, 0L, 0, false, 0, 0, null, ((Typography) composer.consume(androidx.compose.material3.a0.a)).captionStyle, composer, 0,
                                0, 65534);
                        composer.endReplaceableGroup();
                    } else if ((Boolean) codeSent.getValue()) {
                        // With state false, countdown at or below zero and codeSent true, the
                        // code_sent string is shown; codeSent is unboxed, so a null there throws.
                        composer.startReplaceableGroup(-405392078);
                        androidx.compose.material3.z.b(ComposeUtils.stringResource(com.belletec.zhujienote.R.string.code_sent, composer), null, 0L,
                                0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                                ((Typography) composer.consume(androidx.compose.material3.a0.a)).captionStyle, composer, 0, 0, 65534);
                        composer.endReplaceableGroup();
                    } else {
                        // Fallback when no earlier check applied; like the other text outcomes it
                        // passes 0L for color and size and takes captionStyle.
                        composer.startReplaceableGroup(-405263118);
                        androidx.compose.material3.z.b(ComposeUtils.stringResource(com.belletec.zhujienote.R.string.send_code, composer), null, 0L,
                                0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                                ((Typography) composer.consume(androidx.compose.material3.a0.a)).captionStyle, composer, 0, 0, 65534);
                        composer.endReplaceableGroup();
                    }
                    // Returned after whichever outcome, or the skip, ran.
                    return unit;
                }
        }
    }
}
