/*
 * Renders a backup-interval settings block as a Compose lambda: a column holding a heading, a row
 * of two unit options, an interval text field, an optional delay field and a suggestion line. Five
 * MutableState objects passed at construction carry all shared state. selectedState supplies the
 * enabled flag for every control, and unitState holds the unit string that picks the checked
 * option and the lower sections. intervalState and hintState hold the two field texts, and
 * errorState is handed to the interval change callback. Every start of a group or node is matched
 * by an end in reverse order, so adding or removing a child means keeping those pairs balanced.
 */
package unnamed;

import androidx.compose.foundation.layout.FillElement;

/**
 * invoke receives the column scope, the composer and the change bit flags as untyped arguments, as
 * TriFunction requires.
 */
public final class BackupIntervalSettings implements TriFunction {
    /**
     * Read as a Boolean enabled flag for the option items, both radio controls and both text
     * fields; it must hold a non-null Boolean because each read is unboxed.
     */
    public final MutableState selectedState;
    /**
     * Holds the unit string; only the exact values "day" and "minute" mark an option as selected.
     */
    public final MutableState unitState;
    public final MutableState intervalState;
    /**
     * Not read directly here; it is only passed to the interval change callback together with
     * intervalState.
     */
    public final MutableState errorState;
    /**
     * Holds the delay text for the field that appears only when the unit is "minute".
     */
    public final MutableState hintState;

    public BackupIntervalSettings(MutableState selectedState, MutableState unitState, MutableState intervalState, MutableState errorState, MutableState hintState) {
        this.selectedState = selectedState;
        this.unitState = unitState;
        this.intervalState = intervalState;
        this.errorState = errorState;
        this.hintState = hintState;
    }

    @Override
    public final Object invoke(Object scope, Object composerArg, Object changedArg) {
        // Casts the untyped arguments; an argument of the wrong type fails here with
        // ClassCastException.
        ColumnContentScope columnScope = (ColumnContentScope) scope;
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        // Boxed zero passed as the change flags to each child content call.
        Integer zero = 0;
        // A null scope fails here with NullPointerException before anything is composed.
        columnScope.getClass();
        // skip when the inputs are unchanged and the composer allows skipping
        if ((changed & 0x11) == 16 && composer.getSkipping()) {
            // Skipping reuses the last output, so none of the states are read on this pass.
            composer.skipToGroupEnd();
        } else {
            // Reused as the base modifier for the column, the options row and both text fields.
            FillElement fillWidth = androidx.compose.foundation.layout.n.a;
            androidx.compose.ui.e paddedModifier = androidx.compose.foundation.layout.i.g(fillWidth, 16.0F);
            SpacedArrangement columnSpacing = androidx.compose.foundation.layout.a.c(12.0F);
            // Opens the outer column group; its matching end is the last endReplaceableGroup in
            // this branch, after the suggestion text.
            composer.startReplaceableGroup(-483455358);
            LayoutPolicy columnPolicy = ColumnLayouts.columnPolicy(columnSpacing, Alignments.START, composer);
            composer.startReplaceableGroup(-1323940314);
            // The compound key hash and the local map are captured before the node starts, then
            // stored on the node below.
            int columnKeyHash = composer.getCompoundKeyHash();
            LocalValueMap columnLocals = composer.getCurrentCompositionLocalMap();
            UiNode.COMPANION.getClass();
            NullaryFunction nodeFactory = androidx.compose.ui.node.e.b;
            androidx.compose.runtime.internal.a columnContent = androidx.compose.ui.layout.d.f(paddedModifier);
            // Composition stops here when no applier is attached, before any node is created.
            if (composer.getApplier() == null) {
                RuntimeHelpers.invalidApplier();
                throw null;
            }
            composer.startReusableNode();
            // A first composition creates a new layout node from the factory; later passes reuse
            // the node already at this slot.
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            // The three node setters are fetched once and reused for the options row and both
            // option items below.
            BinaryFunction setMeasurePolicy = androidx.compose.ui.node.e.e;
            LayoutUtils.setNodeProperty(composer, setMeasurePolicy, columnPolicy);
            BinaryFunction setLocals = androidx.compose.ui.node.e.d;
            LayoutUtils.setNodeProperty(composer, setLocals, columnLocals);
            BinaryFunction setKeyHash = androidx.compose.ui.node.e.f;
            // Rewrites the key hash only for a new node or when the stored value differs from the
            // current hash, so an unchanged recomposition skips the write.
            if (composer.getInserting() || !RuntimeHelpers.areEqual(composer.rememberedValue(), columnKeyHash)) {
                CommonHelpers.updateCompositeKeyHash(columnKeyHash, composer, columnKeyHash, setKeyHash);
            }
            // Emits the modifier content and opens the content group that the column's children go
            // into.
            ComposeSteps.materializeAndStartGroup(composer, columnContent, composer, zero, 2058660585);
            String label = UiResources.stringResource(com.belletec.zhujienote.R.string.label_backup_interval, composer);
            ProvidedLocal typographyLocal = androidx.compose.material3.a0.a;
            // Typography is read from the composition local at each point of use rather than once
            // for the whole block.
            TextAppearance labelStyle = ((TypeScale) composer.consume(typographyLocal)).bodyLarge;
            androidx.compose.material3.z.b(label, null, ColorFactory.fromArgb(4280232247L), 0L, null, FontWeights.MEDIUM, null, 0L, null, null, 0L, 0,
                    false, 0, 0, null, labelStyle, composer, 196992, 0, 65498);

            // row with the "day" and "minute" options
            SpacedArrangement optionSpacing = androidx.compose.foundation.layout.a.c(12.0F);
            // Opens the options row; it is closed only after both option items, by the end calls
            // that follow the minute text.
            composer.startReplaceableGroup(693286680);
            LayoutPolicy optionsPolicy = RowLayouts.rowPolicy(optionSpacing, Alignments.TOP, composer);
            composer.startReplaceableGroup(-1323940314);
            int optionsKeyHash = composer.getCompoundKeyHash();
            LocalValueMap optionsLocals = composer.getCurrentCompositionLocalMap();
            androidx.compose.runtime.internal.a optionsContent = androidx.compose.ui.layout.d.f(fillWidth);
            if (composer.getApplier() == null) {
                RuntimeHelpers.invalidApplier();
                throw null;
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            LayoutUtils.setNodeProperty(composer, setMeasurePolicy, optionsPolicy);
            LayoutUtils.setNodeProperty(composer, setLocals, optionsLocals);
            if (composer.getInserting() || !RuntimeHelpers.areEqual(composer.rememberedValue(), optionsKeyHash)) {
                CommonHelpers.updateCompositeKeyHash(optionsKeyHash, composer, optionsKeyHash, setKeyHash);
            }
            // Unlike the column and the two items, the row content is invoked directly, and its
            // content group is opened on the next line.
            optionsContent.invoke(new NodeUpdater(composer), composer, zero);
            composer.startReplaceableGroup(2058660585);

            // "day" option
            androidx.compose.ui.e dayItemModifier = RowItems.itemModifier();
            // The same selectedState object serves as the enabled flag of every later control.
            MutableState enabledState = this.selectedState;
            boolean dayEnabled = (Boolean) enabledState.getValue();
            composer.startReplaceableGroup(5004770);
            // Callbacks are built only when the remembered slot is EMPTY and then cached, so later
            // passes reuse the same instance, which keeps the state objects it captured at first
            // composition.
            Object dayClick = composer.rememberedValue();
            MutableState unitState = this.unitState;
            EmptyMarker empty = ComposerDefaults.EMPTY;
            if (dayClick == empty) {
                dayClick = new StateAction(unitState, 11);
                composer.updateRememberedValue(dayClick);
            }
            NullaryFunction onDayClick = (NullaryFunction) dayClick;
            composer.endReplaceableGroup();
            // Wraps the item modifier with the row click callback and the current enabled flag, so
            // a false flag affects the whole item and not only its radio control.
            androidx.compose.ui.e dayModifier = androidx.compose.foundation.layout.i.g(androidx.compose.foundation.e.e(6, onDayClick, dayItemModifier,
                    dayEnabled), 12.0F);
            composer.startReplaceableGroup(693286680);
            HorizontalArrangement rowStart = androidx.compose.foundation.layout.a.a;
            VerticalAlignment rowAlignment = Alignments.CENTER_VERTICALLY;
            LayoutPolicy dayPolicy = RowLayouts.rowPolicy(rowStart, rowAlignment, composer);
            composer.startReplaceableGroup(-1323940314);
            int dayKeyHash = composer.getCompoundKeyHash();
            LocalValueMap dayLocals = composer.getCurrentCompositionLocalMap();
            androidx.compose.runtime.internal.a dayContent = androidx.compose.ui.layout.d.f(dayModifier);
            if (composer.getApplier() == null) {
                RuntimeHelpers.invalidApplier();
                throw null;
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            LayoutUtils.setNodeProperty(composer, setMeasurePolicy, dayPolicy);
            LayoutUtils.setNodeProperty(composer, setLocals, dayLocals);
            if (composer.getInserting() || !RuntimeHelpers.areEqual(composer.rememberedValue(), dayKeyHash)) {
                CommonHelpers.updateCompositeKeyHash(dayKeyHash, composer, dayKeyHash, setKeyHash);
            }
            ComposeSteps.materializeAndStartGroup(composer, dayContent, composer, zero, 2058660585);
            // Compares with "day" exactly; for example a unit of "Day" leaves both options
            // unselected.
            boolean daySelected = RuntimeHelpers.areEqual((String) unitState.getValue(), "day");
            composer.startReplaceableGroup(-1633490746);
            Object dayRadioClick = composer.rememberedValue();
            if (dayRadioClick == empty) {
                // Receives both the enabled state and the unit state; kind 0 separates it from the
                // minute variant built with kind 1.
                dayRadioClick = new PairedStateAction(enabledState, unitState, 0);
                composer.updateRememberedValue(dayRadioClick);
            }
            NullaryFunction onDayRadioClick = (NullaryFunction) dayRadioClick;
            composer.endReplaceableGroup();
            // Passed the selected flag, the cached callback and the enabled flag read again at
            // this point.
            androidx.compose.material3.c.i(daySelected, onDayRadioClick, null, (Boolean) enabledState.getValue(), null, null, composer, 48, 52);
            androidx.compose.ui.d modifier = androidx.compose.ui.d.a;
            LayoutUtils.spacer(composer, androidx.compose.foundation.layout.n.j(modifier, 8.0F));
            TextAppearance dayStyle = ((TypeScale) composer.consume(typographyLocal)).bodyMedium;
            androidx.compose.material3.z.b("天", null, ColorFactory.fromArgb(4280232247L), 0L, null, null, null, 0L, null, null, 0L,
                    0, false, 0, 0, null, dayStyle, composer, 390, 0, 65530);
            // Closes, in order, the item's content group, the day node and the two groups opened
            // before it.
            composer.endReplaceableGroup();
            composer.endNode();
            composer.endReplaceableGroup();
            composer.endReplaceableGroup();

            // "minute" option
            androidx.compose.ui.e minuteItemModifier = RowItems.itemModifier();
            boolean minuteEnabled = (Boolean) enabledState.getValue();
            composer.startReplaceableGroup(5004770);
            Object minuteClick = composer.rememberedValue();
            if (minuteClick == empty) {
                minuteClick = new StateAction(unitState, 12);
                composer.updateRememberedValue(minuteClick);
            }
            NullaryFunction onMinuteClick = (NullaryFunction) minuteClick;
            composer.endReplaceableGroup();
            androidx.compose.ui.e minuteModifier = androidx.compose.foundation.layout.i.g(androidx.compose.foundation.e.e(6, onMinuteClick, minuteItemModifier,
                    minuteEnabled), 12.0F);
            composer.startReplaceableGroup(693286680);
            LayoutPolicy minutePolicy = RowLayouts.rowPolicy(rowStart, rowAlignment, composer);
            composer.startReplaceableGroup(-1323940314);
            int minuteKeyHash = composer.getCompoundKeyHash();
            LocalValueMap minuteLocals = composer.getCurrentCompositionLocalMap();
            androidx.compose.runtime.internal.a minuteContent = androidx.compose.ui.layout.d.f(minuteModifier);
            if (composer.getApplier() == null) {
                RuntimeHelpers.invalidApplier();
                throw null;
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            LayoutUtils.setNodeProperty(composer, setMeasurePolicy, minutePolicy);
            LayoutUtils.setNodeProperty(composer, setLocals, minuteLocals);
            if (composer.getInserting() || !RuntimeHelpers.areEqual(composer.rememberedValue(), minuteKeyHash)) {
                CommonHelpers.updateCompositeKeyHash(minuteKeyHash, composer, minuteKeyHash, setKeyHash);
            }
            ComposeSteps.materializeAndStartGroup(composer, minuteContent, composer, zero, 2058660585);
            // Read again from the state rather than derived from daySelected, so exactly one of
            // the two flags is true only when the value is "day" or "minute".
            boolean minuteSelected = RuntimeHelpers.areEqual((String) unitState.getValue(), "minute");
            composer.startReplaceableGroup(-1633490746);
            Object minuteRadioClick = composer.rememberedValue();
            if (minuteRadioClick == empty) {
                minuteRadioClick = new PairedStateAction(enabledState, unitState, 1);
                composer.updateRememberedValue(minuteRadioClick);
            }
            NullaryFunction onMinuteRadioClick = (NullaryFunction) minuteRadioClick;
            composer.endReplaceableGroup();
            boolean minuteRadioEnabled = (Boolean) enabledState.getValue();
            androidx.compose.material3.c.i(minuteSelected, onMinuteRadioClick, null, minuteRadioEnabled, null, null, composer, 48, 52);
            LayoutUtils.spacer(composer, androidx.compose.foundation.layout.n.j(modifier, 8.0F));
            TextAppearance minuteStyle = ((TypeScale) composer.consume(typographyLocal)).bodyMedium;
            androidx.compose.material3.z.b("分钟（测试）", null, ColorFactory.fromArgb(4280232247L), 0L, null,
                    null, null, 0L, null, null, 0L, 0, false, 0, 0, null, minuteStyle, composer, 390, 0, 65530);
            composer.endReplaceableGroup();
            composer.endNode();
            composer.endReplaceableGroup();
            composer.endReplaceableGroup();
            // These four calls close the options row's content group, its node and its two outer
            // groups, in that order.
            composer.endReplaceableGroup();
            composer.endNode();
            composer.endReplaceableGroup();
            composer.endReplaceableGroup();

            // interval input
            MutableState intervalState = this.intervalState;
            String interval = (String) intervalState.getValue();
            boolean intervalEnabled = (Boolean) enabledState.getValue();
            // Built the same way for the interval and delay fields, so both share one look.
            FieldColors intervalColors = androidx.compose.material3.m.c(0L, ColorFactory.fromArgb(4282219091L), ColorFactory.fromArgb(4293257195L), 0L, composer, 2147477503);
            RoundedShape intervalShape = RoundedShapes.ofRadius(8.0F);
            composer.startReplaceableGroup(-1633490746);
            Object intervalChange = composer.rememberedValue();
            if (intervalChange == empty) {
                // Receives intervalState and errorState, so each edit can update the text and the
                // error state together.
                intervalChange = new TextStateUpdater(intervalState, this.errorState, 3);
                composer.updateRememberedValue(intervalChange);
            }
            UnaryFunction onIntervalChange = (UnaryFunction) intervalChange;
            composer.endReplaceableGroup();
            androidx.compose.runtime.internal.a intervalLabel = StaticContent.INTERVAL_LABEL;
            // The suffix content is built from unitState and remembered under a fixed key, so its
            // text follows the chosen unit.
            androidx.compose.runtime.internal.a intervalSuffix = ComposableLambdas.rememberLambda(composer, 1354854730, new StateContent(unitState, 2));
            androidx.compose.material3.n.a(interval, onIntervalChange, fillWidth, intervalEnabled, false, null, intervalLabel, null, null, null, null, intervalSuffix,
                    null, false, null, null, null, true, 0, 0, null, intervalShape, intervalColors, composer, 1573296, 12582960, 0, 1963952);

            // optional start delay, only for minute intervals
            if (RuntimeHelpers.areEqual((String) unitState.getValue(), "minute")) {
                // Both branches open a group under a different key and the shared end call below
                // closes it, so switching the unit swaps the delay section instead of reusing its
                // slots.
                composer.startReplaceableGroup(1727355152);
                TextAppearance delayHintStyle = ((TypeScale) composer.consume(typographyLocal)).bodySmall;
                androidx.compose.material3.z.b("开始备份延迟（可选，单位：分钟，留空表示立即开始）",
                        null, ColorFactory.fromArgb(4285231744L), UiResources.sp(12), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        delayHintStyle, composer, 3462, 0, 65522);
                // The delay text lives in hintState and is written back by a TextSetter over that
                // state alone, so delay edits never touch errorState.
                MutableState delayState = this.hintState;
                String delay = (String) delayState.getValue();
                boolean delayEnabled = (Boolean) enabledState.getValue();
                FieldColors delayColors = androidx.compose.material3.m.c(0L, ColorFactory.fromArgb(4282219091L), ColorFactory.fromArgb(4293257195L), 0L, composer, 2147477503);
                RoundedShape delayShape = RoundedShapes.ofRadius(8.0F);
                composer.startReplaceableGroup(5004770);
                Object delayChange = composer.rememberedValue();
                if (delayChange == empty) {
                    delayChange = new TextSetter(delayState, 6);
                    composer.updateRememberedValue(delayChange);
                }
                UnaryFunction onDelayChange = (UnaryFunction) delayChange;
                composer.endReplaceableGroup();
                androidx.compose.material3.n.a(delay, onDelayChange, fillWidth, delayEnabled, false, null, StaticContent.DELAY_LABEL, StaticContent.DELAY_PLACEHOLDER, null, null,
                        null, StaticContent.DELAY_SUFFIX, null, false, null, null, null, true, 0, 0, null, delayShape, delayColors, composer, 14156208, 12582960,
                        0, 1963824);
            } else {
                // Non-minute units emit an empty group here, keeping the group structure parallel
                // to the minute branch.
                composer.startReplaceableGroup(1708994224);
            }
            composer.endReplaceableGroup();
            String suggestion;
            // Any unit other than "minute", including "day", takes the resource path; "minute"
            // yields the fixed test text and skips the resource read.
            if (RuntimeHelpers.areEqual((String) unitState.getValue(), "minute")) {
                // This group is opened and closed empty because the minute text is a constant that
                // needs no composer call.
                composer.startReplaceableGroup(1729041025);
                composer.endReplaceableGroup();
                suggestion = "测试模式：使用分钟级别间隔（最小15分钟）";
            } else {
                composer.startReplaceableGroup(1729126461);
                // The resource lookup happens inside its own group, so the composer tracks it
                // separately from the minute branch.
                suggestion = UiResources.stringResource(com.belletec.zhujienote.R.string.message_backup_interval_suggestion, composer);
                composer.endReplaceableGroup();
            }
            TextAppearance suggestionStyle = ((TypeScale) composer.consume(typographyLocal)).bodySmall;
            androidx.compose.material3.z.b(suggestion, null, ColorFactory.fromArgb(4285231744L), UiResources.sp(12), null, null, null, 0L, null, null,
                    0L, 0, false, 0, 0, null, suggestionStyle, composer, 3456, 0, 65522);
            // Closes the column content group, the column node and its two outer groups, matching
            // the calls made before the heading.
            composer.endReplaceableGroup();
            composer.endNode();
            composer.endReplaceableGroup();
            composer.endReplaceableGroup();
        }
        // The result carries no data; the skip path and the full path both return it.
        return UnitValue.INSTANCE;
    }
}
