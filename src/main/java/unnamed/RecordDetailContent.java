/*
 * The composable body of a record detail screen, laid out as a column inside the padding it is
 * given. The column holds several full-width rounded sections built from the stored states and
 * strings, plus an extra highlighted section while selectedValue holds a String. Below them come a
 * row of two weighted buttons wired to onEditClick and onDeleteClick, then a full-width button
 * whose action is a remembered SaveRecordAction. Group starts and ends must stay balanced exactly
 * as written, because the composer pairs each end with the latest open start.
 */
package unnamed;

import androidx.compose.foundation.layout.FillElement;

public final class RecordDetailContent implements TriFunction {
    public final String title;
    public final FiveArgFunction actions;
    /**
     * These states are passed both to the section lambdas and to SaveRecordAction, so both work on
     * the same state objects.
     */
    public final ValueState headerContent;
    public final ValueState bodyContent;
    public final ValueState footerContent;
    public final ValueState selectedValue;
    public final ValueState extraContent;
    public final ValueState noteContent;
    public final String subtitle;
    public final String footnote;
    public final ValueState detailState;
    public final ValueThunk onDetailClick;
    public final PreferencesManager palette;
    public final ValueState expandedState;
    public final ValueThunk onEditClick;
    public final ValueThunk onDeleteClick;
    /**
     * Used only by the save action; no section shown here reads it.
     */
    public final ValueState amountState;

    public RecordDetailContent(final String title, final FiveArgFunction actions, final ValueState headerContent,
                               final ValueState bodyContent, final ValueState footerContent,
                               final ValueState selectedValue, final ValueState extraContent,
                               final ValueState noteContent, final String subtitle, final String footnote,
                               final ValueState detailState, final ValueThunk onDetailClick,
                               final PreferencesManager palette, final ValueState expandedState,
                               final ValueThunk onEditClick, final ValueThunk onDeleteClick,
                               final ValueState amountState) {
        this.title = title;
        this.actions = actions;
        this.headerContent = headerContent;
        this.bodyContent = bodyContent;
        this.footerContent = footerContent;
        this.selectedValue = selectedValue;
        this.extraContent = extraContent;
        this.noteContent = noteContent;
        this.subtitle = subtitle;
        this.footnote = footnote;
        this.detailState = detailState;
        this.onDetailClick = onDetailClick;
        this.palette = palette;
        this.expandedState = expandedState;
        this.onEditClick = onEditClick;
        this.onDeleteClick = onDeleteClick;
        this.amountState = amountState;
    }

    @Override
    public final Object invoke(final Object o, final Object o2, final Object o3) {
        final ContentPadding padding = (ContentPadding) o;
        final ComposeContext composer = (ComposeContext) o2;
        // The Integer of changed bits from the caller. Unboxing a null throws.
        int flags = (Integer) o3;
        Integer zero = 0;
        // Throws NullPointerException for a null padding before any group is opened.
        padding.getClass();
        // If bits 6 are clear, the padding's change state adds 4 (changed) or 2 (same). Skipping
        // needs the masked value to equal 18 while the composer is skipping. Flags 16 with
        // unchanged padding give 16|2 = 18 and may skip. Changed padding gives 20, which masks to
        // 16 and forces a full composition.
        if ((((flags & 6) == 0 ? flags | (composer.changed(padding) ? 4 : 2) : flags) & 0x13) == 18 && composer.isSkipping()) {
            composer.skipToGroupEnd();
        } else {
            androidx.compose.ui.e columnModifier = androidx.compose.foundation.layout.i.g(androidx.compose.foundation.e.h(androidx.compose.foundation.layout.i.f(androidx.compose.foundation.layout.n.b,
                    padding), androidx.compose.foundation.e.g(composer)), 16.0F);
            SpacingArrangement columnSpacing = androidx.compose.foundation.layout.a.c(16.0F);
            // The column opens two groups and a node here. They are closed at the end of the
            // method by the same end, endNode, end, end sequence used to close the button row.
            composer.startReplaceableGroup(-483455358);
            IntrinsicMeasurePolicy measurePolicyColumn = ColumnPolicies.columnMeasurePolicy(columnSpacing, Alignments.start, composer);
            composer.startReplaceableGroup(-1323940314);
            int compoundKeyHash = composer.getCompoundKeyHash();
            LocalValueMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            UiNodeType.companion.getClass();
            ValueThunk nodeFactory = androidx.compose.ui.node.e.b;
            androidx.compose.runtime.internal.a function = androidx.compose.ui.layout.d.f(columnModifier);
            // If invalidApplier returns, throw null raises a NullPointerException, so execution
            // never goes past this point without an applier.
            if (composer.getApplier() == null) {
                ComposeUtils.invalidApplier();
                throw null;
            }
            composer.startReusableNode();
            // A node is created on first composition and reused on recomposition. The column and
            // the row share nodeFactory.
            if (composer.isInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            NodeSetter setMeasurePolicy = androidx.compose.ui.node.e.e;
            NodeUpdater.set(composer, setMeasurePolicy, measurePolicyColumn);
            NodeSetter setLocalMap = androidx.compose.ui.node.e.d;
            NodeUpdater.set(composer, setLocalMap, currentCompositionLocalMap);
            NodeSetter setKeyHash = androidx.compose.ui.node.e.f;
            // The key hash is written only when inserting or when the remembered value differs, so
            // a recomposition with no change skips the write.
            if (composer.isInserting() || !ComposeUtils.areEqual(composer.rememberedValue(), compoundKeyHash)) {
                CompositeKeyHelper.updateCompositeKey(compoundKeyHash, composer, compoundKeyHash, setKeyHash);
            }
            // Runs the column's child content built from the modifier, with the same key that the
            // row opens explicitly below.
            ComposeHelpers.invokeContent(composer, function, composer, zero, 2058660585);
            FillElement fillModifier = androidx.compose.foundation.layout.n.a;
            CornerShape cardShape = CornerShapes.rounded(12.0F);
            long cardColor = PackedColor.cardColor;
            // The state fields are copied into locals inline, as arguments, and reused by later
            // sections and by the save action.
            ValueState headerContent;
            // Each section call passes the same fill modifier, a rounded shape of 12, colors from
            // cardColor, a keyed composable lambda and the same trailing numbers.
            androidx.compose.material3.c.d(fillModifier, cardShape, ComposeUtils.cardColors(cardColor, composer, 6), null, null,
                    CanvasZUtil.composableLambda(composer, -934417697, new LabelContent(headerContent = this.headerContent, 2)), composer, 196614, 24);
            ValueState bodyContent;
            ValueState footerContent;
            ValueState selectedValue;
            ValueState extraContent;
            androidx.compose.material3.c.d(fillModifier, CornerShapes.rounded(12.0F), ComposeUtils.cardColors(cardColor, composer, 6), null, null,
                    CanvasZUtil.composableLambda(composer, -1550041848, new BackupIntervalSettings(headerContent, bodyContent = this.bodyContent, footerContent = this.footerContent, selectedValue = this.selectedValue, extraContent = this.extraContent)), composer,
                    196614, 24);
            ValueState noteContent;
            androidx.compose.material3.c.d(fillModifier, CornerShapes.rounded(12.0F), ComposeUtils.cardColors(cardColor, composer, 6), null, null,
                    CanvasZUtil.composableLambda(composer, 21192935, new DetailRowContent(headerContent, noteContent = this.noteContent, 0)), composer, 196614, 24);
            // This section takes the plain subtitle and footnote strings rather than states, so it
            // only changes when a new RecordDetailContent is built.
            androidx.compose.material3.c.d(fillModifier, CornerShapes.rounded(12.0F), ComposeUtils.cardColors(cardColor, composer, 6), null, null,
                    CanvasZUtil.composableLambda(composer, 1592427718, new DetailRowContent(subtitle, this.footnote, 1)), composer, 196614, 24);
            // This section combines detailState, its click callback, the palette and
            // expandedState.
            androidx.compose.material3.c.d(fillModifier, CornerShapes.rounded(12.0F), ComposeUtils.cardColors(cardColor, composer, 6), null, null,
                    CanvasZUtil.composableLambda(composer, -1131304795, new DetailSectionContent(this.detailState, onDetailClick, palette, expandedState)), composer, 196614, 24);
            // The cast assumes the state holds a String or null; any other type throws here.
            String value = (String) selectedValue.getValue();
            // The extra card is only shown while a value is selected
            if (value == null) {
                // Each branch opens a group with its own key, so the composer can tell the shown
                // state from the hidden one even though the hidden group is empty.
                composer.startReplaceableGroup(1271356391);
                composer.endReplaceableGroup();
            } else {
                composer.startReplaceableGroup(1271356392);
                // Takes its color from a fixed ARGB value instead of cardColor.
                androidx.compose.material3.c.d(fillModifier, CornerShapes.rounded(12.0F), ComposeUtils.cardColors(ColorFactory.fromArgb(4294898418L), composer, 6), null, null,
                        CanvasZUtil.composableLambda(composer, -1030167999, new LabelContent(value, 3)), composer, 196614, 24);
                composer.endReplaceableGroup();
            }
            SpacingArrangement rowSpacing = androidx.compose.foundation.layout.a.c(12.0F);
            composer.startReplaceableGroup(693286680);
            // The row's measure policy is built from rowSpacing and top alignment, in the same way
            // as the column's.
            IntrinsicMeasurePolicy measurePolicyRow = RowPolicies.rowMeasurePolicy(rowSpacing, Alignments.top, composer);
            composer.startReplaceableGroup(-1323940314);
            int compoundKeyHash2 = composer.getCompoundKeyHash();
            LocalValueMap currentCompositionLocalMap2 = composer.getCurrentCompositionLocalMap();
            // The row content is built from the fill modifier and invoked through a
            // ComposerUpdater before the explicit group at 2058660585 opens.
            androidx.compose.runtime.internal.a rowContent = androidx.compose.ui.layout.d.f(fillModifier);
            if (composer.getApplier() == null) {
                ComposeUtils.invalidApplier();
                throw null;
            }
            composer.startReusableNode();
            if (composer.isInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(composer, setMeasurePolicy, measurePolicyRow);
            NodeUpdater.set(composer, setLocalMap, currentCompositionLocalMap2);
            if (composer.isInserting() || !ComposeUtils.areEqual(composer.rememberedValue(), compoundKeyHash2)) {
                CompositeKeyHelper.updateCompositeKey(compoundKeyHash2, composer, compoundKeyHash2, setKeyHash);
            }
            rowContent.invoke(new ComposerUpdater(composer), composer, zero);
            composer.startReplaceableGroup(2058660585);
            // The edit and delete buttons each get their own fillWeight modifier inside the row.
            androidx.compose.ui.e editModifier = WeightModifiers.fillWeight();
            LongQuad editColors = NavigationHelper.outlinedColors(ColorFactory.fromArgb(4282219091L), composer);
            NavigationHelper.outlinedBorder(composer);
            PathBuilderFn borderBrush = new PathBuilderFn(ColorFactory.fromArgb(4282219091L));
            // The edit button's border is a 1-unit stroke in the same color value passed to its
            // outlined colors.
            StrokeBorder border = new StrokeBorder(1.0F, borderBrush);
            androidx.compose.runtime.internal.a editContent = SortComparators.editLabel;
            androidx.compose.material3.c.g(onEditClick, editModifier, false, null, editColors, null, border, null, null, editContent, composer, 805306368, 428);
            androidx.compose.ui.e deleteModifier = WeightModifiers.fillWeight();
            LongQuad deleteColors = NavigationHelper.textColors(ColorFactory.fromArgb(4282219091L), 0L, 0L, composer, 14);
            androidx.compose.runtime.internal.a deleteContent = SortComparators.deleteLabel;
            androidx.compose.material3.c.c(onDeleteClick, deleteModifier, false, null, deleteColors, null, null, null, null, deleteContent, composer, 805306368, 492);
            composer.endReplaceableGroup();
            composer.endNode();
            composer.endReplaceableGroup();
            composer.endReplaceableGroup();
            // Remembered so the save action is rebuilt only when the title or actions change, or
            // when nothing is stored yet. Other edits reuse the old object, since it holds the
            // state objects rather than their current values.
            composer.startReplaceableGroup(-1224400529);
            String title = this.title;
            boolean titleChanged = composer.changed(title);
            FiveArgFunction actions = this.actions;
            // The non-short-circuit | makes changed run for actions even when the title already
            // changed. Every changed call must run each time to keep the composer's remembered
            // slots aligned.
            boolean changed = titleChanged | composer.changed(actions);
            Object remembered = composer.rememberedValue();
            if (changed || remembered == ComposerEmpty.EMPTY) {
                remembered = new SaveRecordAction(title, actions, footerContent, selectedValue, bodyContent, extraContent, headerContent, noteContent, amountState);
                composer.updateRememberedValue(remembered);
            }
            ValueThunk saveAction = (ValueThunk) remembered;
            composer.endReplaceableGroup();
            // The save button takes the full-width fill modifier and the same base color as the
            // delete button.
            androidx.compose.material3.c.c(saveAction, fillModifier, false, null, NavigationHelper.textColors(ColorFactory.fromArgb(4282219091L), 0L, 0L, composer, 14), null, null,
                    null, null, SortComparators.saveLabel, composer, 805306416, 492);
            composer.endReplaceableGroup();
            composer.endNode();
            composer.endReplaceableGroup();
            composer.endReplaceableGroup();
        }
        // The lambda's result is always the unit value, whether or not the body was skipped.
        return UnitValue.INSTANCE;
    }
}
