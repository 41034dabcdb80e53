/*
 * Renders one backup-history entry as the body of a Compose card. It emits a padded column holding
 * a header row with a type chip and the title, a file-name row, a file-size row, a location block,
 * an optional statistics row and a button row. Shown values come from the fields set at
 * construction, string resources and the current typography. When the record has no file name, the
 * name and folder are derived from the path, with fallbacks for content URIs and paths that
 * java.io.File cannot handle. Each start-group or start-node call is matched by an end call in
 * reverse order, so a section must be moved or removed together with its whole start/end block.
 */
package unnamed;

import androidx.compose.foundation.layout.FillElement;

import com.belletec.zhujienote.data.LocalBackupHistory;
import com.belletec.zhujienote.ui.compose.SharedComposables;

import java.io.File;

public final class BackupHistoryCard implements Function3 {
    /**
     * Supplies the backup type that picks the chip color, the stored file name and path, and the
     * optional data statistics.
     */
    public final LocalBackupHistory history;
    /**
     * When true, an outlined restore button sits beside the primary button and both share the row;
     * when false only the primary button is emitted.
     */
    public final boolean showRestore;
    /**
     * Shown next to the type chip in the header row; invoke null-checks it before use.
     */
    public final String title;
    /**
     * Only handed to the chip content; the location line is computed from pathState or the history
     * path instead.
     */
    public final String backupPath;
    /**
     * Displayed unchanged as the file-size value; no formatting happens here.
     */
    public final String fileSizeText;
    /**
     * A non-null value replaces the history file path as the source of the location line; it is
     * read during composition, so the composer sees changes to it.
     */
    public final MutableState pathState;
    /**
     * Click handler of the outlined restore button, used only when showRestore is true.
     */
    public final ValueThunk onSecondaryClick;
    /**
     * Click handler of the filled button, which is emitted in both button layouts.
     */
    public final ValueThunk onPrimaryClick;

    public BackupHistoryCard(LocalBackupHistory history, boolean showRestore, String title, String backupPath, String fileSizeText, MutableState pathState, ValueThunk onSecondaryClick, ValueThunk onPrimaryClick) {
        this.history = history;
        this.showRestore = showRestore;
        this.title = title;
        this.backupPath = backupPath;
        this.fileSizeText = fileSizeText;
        this.pathState = pathState;
        this.onSecondaryClick = onSecondaryClick;
        this.onPrimaryClick = onPrimaryClick;
    }

    /**
     * Casts the three generic arguments to the column scope, composer and change bits. When the
     * bits show no relevant change and the composer allows skipping, the whole body is skipped and
     * the earlier output stays. Returns the Unit instance in both cases.
     */
    @Override
    public final Object invoke(Object scope, Object composerArg, Object changedArg) {
        ColumnScope columnScope = (ColumnScope) scope;
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        // Boxed zero passed as the change flags to every Materializers.apply call below.
        Integer zero = 0;
        // Throws NullPointerException at once if the scope is null.
        columnScope.getClass();
        if ((changed & 0x11) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // The width-filling modifier reused by the inner rows; the outer column combines it
            // with the 16.0 value and stacks children 12.0 apart, aligned at the start.
            FillElement fillModifier = androidx.compose.foundation.layout.n.a;
            androidx.compose.ui.e paddedModifier = androidx.compose.foundation.layout.i.g(fillModifier, 16.0F);
            SpacedArrangement columnSpacing = androidx.compose.foundation.layout.a.c(12.0F);
            composer.startReplaceableGroup(-483455358);
            HorizontalAlignment start = Alignments.start;
            MeasurePolicy columnPolicy = ColumnLayout.measurePolicy(columnSpacing, start, composer);
            composer.startReplaceableGroup(-1323940314);
            int columnKeyHash = composer.getCompoundKeyHash();
            CompositionLocalMap columnLocals = composer.getCurrentCompositionLocalMap();
            ComposeUiNode.Companion.getClass();
            ValueThunk nodeFactory = androidx.compose.ui.node.e.b;
            androidx.compose.runtime.internal.a columnContent = androidx.compose.ui.layout.d.f(paddedModifier);
            // A layout node can only be emitted with an applier, so this check comes before every
            // node in the method.
            if (composer.getApplier() == null) {
                Checks.invalidApplier();
                throw null;
            }
            // On first composition a new layout node is built from the factory; on recomposition
            // the existing node is reused and only its measure policy, locals and key hash are
            // refreshed.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            Function2 setMeasurePolicy = androidx.compose.ui.node.e.e;
            Updater.set(composer, setMeasurePolicy, columnPolicy);
            Function2 setLocals = androidx.compose.ui.node.e.d;
            Updater.set(composer, setLocals, columnLocals);
            Function2 setKeyHash = androidx.compose.ui.node.e.f;
            // The key hash is written when inserting or when the remembered value differs, so an
            // unchanged node skips that update.
            if (composer.getInserting() || !Checks.areEqual(composer.rememberedValue(), columnKeyHash)) {
                NodeUpdates.setCompositeKeyHash(columnKeyHash, composer, columnKeyHash, setKeyHash);
            }
            // Applies the modifier-derived content and opens the group in which the column's
            // children are emitted; the matching end calls are at the bottom of the method.
            Materializers.apply(composer, columnContent, composer, zero, 2058660585);
            // Header row: type chip, then title, aligned to the top.
            composer.startReplaceableGroup(693286680);
            HorizontalOrVerticalArrangement rowArrangement = androidx.compose.foundation.layout.a.f;
            MeasurePolicy headerPolicy = RowLayout.measurePolicy(rowArrangement, Alignments.top, composer);
            composer.startReplaceableGroup(-1323940314);
            int headerKeyHash = composer.getCompoundKeyHash();
            CompositionLocalMap headerLocals = composer.getCurrentCompositionLocalMap();
            androidx.compose.runtime.internal.a headerContent = androidx.compose.ui.layout.d.f(fillModifier);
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
            Updater.set(composer, setMeasurePolicy, headerPolicy);
            Updater.set(composer, setLocals, headerLocals);
            if (composer.getInserting() || !Checks.areEqual(composer.rememberedValue(), headerKeyHash)) {
                NodeUpdates.setCompositeKeyHash(headerKeyHash, composer, headerKeyHash, setKeyHash);
            }
            Materializers.apply(composer, headerContent, composer, zero, 2058660585);
            // The chip background depends only on whether the backup type equals "FULL"; any other
            // type gets the second color.
            CornerShape chipShape = RoundedCorners.shape(6.0F);
            LocalBackupHistory history = this.history;
            // The chip's content is built by BackupHistoryContent from the history and backupPath.
            androidx.compose.material3.s.a(null, chipShape,
                    Checks.areEqual(history.getBackupType(), "FULL") ? ColorValues.fromArgb(4293457385L) : ColorValues.fromArgb(4294174975L), 0L, 0.0F, 0.0F, null,
                    ComposableLambdas.create(composer, 1342301519, new BackupHistoryContent(history, backupPath, 0)), composer, 12582912, 121);
            String title = this.title;
            // Throws NullPointerException if the title is null, before any text is emitted.
            title.getClass();
            LocalKey typographyKey = androidx.compose.material3.a0.a;
            TextAppearance titleStyle = ((TypographySet) composer.consume(typographyKey)).bodyStyle;
            androidx.compose.material3.z.b(title, null, ColorValues.fromArgb(4285231744L), 0L, null, null, null, 0L, null, null, 0L, 0,
                    false, 0, 0, null, titleStyle, composer, 384, 0, 65530);
            // Closes the header row's groups and node in the reverse order of opening.
            composer.endReplaceableGroup();
            composer.endNode();
            composer.endReplaceableGroup();
            composer.endReplaceableGroup();
            // File-name row: the label, then the name with the weighted modifier, centred
            // vertically.
            composer.startReplaceableGroup(693286680);
            VerticalAlignment centerVertically = Alignments.centerVertically;
            MeasurePolicy fileNamePolicy = RowLayout.measurePolicy(rowArrangement, centerVertically, composer);
            composer.startReplaceableGroup(-1323940314);
            int fileNameKeyHash = composer.getCompoundKeyHash();
            CompositionLocalMap fileNameLocals = composer.getCurrentCompositionLocalMap();
            androidx.compose.runtime.internal.a fileNameContent = androidx.compose.ui.layout.d.f(fillModifier);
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
            Updater.set(composer, setMeasurePolicy, fileNamePolicy);
            Updater.set(composer, setLocals, fileNameLocals);
            if (composer.getInserting() || !Checks.areEqual(composer.rememberedValue(), fileNameKeyHash)) {
                NodeUpdates.setCompositeKeyHash(fileNameKeyHash, composer, fileNameKeyHash, setKeyHash);
            }
            Materializers.apply(composer, fileNameContent, composer, zero, 2058660585);
            String fileNameLabel = StringResources.get(com.belletec.zhujienote.R.string.label_backup_file_name, composer);
            TextAppearance fileNameLabelStyle = ((TypographySet) composer.consume(typographyKey)).bodyStyle;
            androidx.compose.material3.z.b(fileNameLabel, null, ColorValues.fromArgb(4285231744L), 0L, null, null, null, 0L, null, null, 0L, 0,
                    false, 0, 0, null, fileNameLabelStyle, composer, 384, 0, 65530);
            // A stored name is used as is. Otherwise the name is derived from the path: a content
            // URI has no usable last segment, so a fixed placeholder name is shown; any other path
            // goes through File.getName, so /sdcard/Documents/a.zip gives a.zip.
            String fileName = history.getFileName();
            if (fileName == null) {
                String filePath = history.getFilePath();
                // A null path throws here, outside the try, so the fallback below does not catch
                // it.
                filePath.getClass();
                try {
                    if (StringChecks.startsWith(filePath, "content://", false)) {
                        fileName = "\u5907\u4efd\u6587\u4ef6";
                    } else {
                        fileName = new File(filePath).getName();
                    }
                    fileName.getClass();
                } catch (Exception e) {
                    // If File fails, the text is cut after the last '/' and then after the last
                    // '\', which handles both separator styles: dir/sub\x.zip gives sub\x.zip,
                    // then x.zip. A string with neither separator is kept whole.
                    String afterSlash = StringSearch.substringAfterLast(filePath, "/", filePath);
                    fileName = StringSearch.substringAfterLast(afterSlash, "\\", afterSlash);
                }
            }
            LocalKey typographyLocal = androidx.compose.material3.a0.a;
            TextAppearance fileNameStyle = ((TypographySet) composer.consume(typographyLocal)).bodyStyle;
            long valueColor = ColorValues.fromArgb(4280232247L);
            FontWeightValue valueWeight = FontWeightValue.medium;
            androidx.compose.material3.z.b(fileName,
                    androidx.compose.foundation.layout.i.j(RowModifiers.weighted(), 8.0F, 0.0F, 0.0F, 14), valueColor, 0L, null, valueWeight, null, 0L,
                    null, null, 0L, 0, false, 1, 0, null, fileNameStyle, composer, 196992, 3072, 57304);
            composer.endReplaceableGroup();
            composer.endNode();
            composer.endReplaceableGroup();
            composer.endReplaceableGroup();
            // File-size row: the label and the supplied size text, centred vertically.
            FillElement rowFill = androidx.compose.foundation.layout.n.a;
            composer.startReplaceableGroup(693286680);
            MeasurePolicy sizePolicy = RowLayout.measurePolicy(rowArrangement, centerVertically, composer);
            composer.startReplaceableGroup(-1323940314);
            int sizeKeyHash = composer.getCompoundKeyHash();
            CompositionLocalMap sizeLocals = composer.getCurrentCompositionLocalMap();
            ComposeUiNode.Companion.getClass();
            ValueThunk rowNodeFactory = androidx.compose.ui.node.e.b;
            androidx.compose.runtime.internal.a sizeContent = androidx.compose.ui.layout.d.f(rowFill);
            if (composer.getApplier() == null) {
                Checks.invalidApplier();
                throw null;
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(rowNodeFactory);
            } else {
                composer.useNode();
            }
            Function2 rowSetMeasurePolicy = androidx.compose.ui.node.e.e;
            Updater.set(composer, rowSetMeasurePolicy, sizePolicy);
            Function2 rowSetLocals = androidx.compose.ui.node.e.d;
            Updater.set(composer, rowSetLocals, sizeLocals);
            Function2 rowSetKeyHash = androidx.compose.ui.node.e.f;
            if (composer.getInserting() || !Checks.areEqual(composer.rememberedValue(), sizeKeyHash)) {
                NodeUpdates.setCompositeKeyHash(sizeKeyHash, composer, sizeKeyHash, rowSetKeyHash);
            }
            Materializers.apply(composer, sizeContent, composer, zero, 2058660585);
            String fileSizeLabel = StringResources.get(com.belletec.zhujienote.R.string.label_file_size, composer);
            TextAppearance fileSizeLabelStyle = ((TypographySet) composer.consume(typographyLocal)).bodyStyle;
            androidx.compose.material3.z.b(fileSizeLabel, null, ColorValues.fromArgb(4285231744L), 0L, null, null, null, 0L, null, null, 0L, 0,
                    false, 0, 0, null, fileSizeLabelStyle, composer, 384, 0, 65530);
            TextAppearance fileSizeStyle = ((TypographySet) composer.consume(typographyLocal)).bodyStyle;
            long fileSizeColor = ColorValues.fromArgb(4280232247L);
            androidx.compose.material3.z.b(fileSizeText, null, fileSizeColor, 0L, null, valueWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    fileSizeStyle, composer, 196992, 0, 65498);
            composer.endReplaceableGroup();
            composer.endNode();
            composer.endReplaceableGroup();
            composer.endReplaceableGroup();
            // Location block: a column with the label above the folder text, 4.0 apart.
            SpacedArrangement locationSpacing = androidx.compose.foundation.layout.a.c(4.0F);
            composer.startReplaceableGroup(-483455358);
            MeasurePolicy locationPolicy = ColumnLayout.measurePolicy(locationSpacing, start, composer);
            composer.startReplaceableGroup(-1323940314);
            int locationKeyHash = composer.getCompoundKeyHash();
            CompositionLocalMap locationLocals = composer.getCurrentCompositionLocalMap();
            androidx.compose.runtime.internal.a locationContent = androidx.compose.ui.layout.d.f(rowFill);
            if (composer.getApplier() == null) {
                Checks.invalidApplier();
                throw null;
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(rowNodeFactory);
            } else {
                composer.useNode();
            }
            Updater.set(composer, rowSetMeasurePolicy, locationPolicy);
            Updater.set(composer, rowSetLocals, locationLocals);
            if (composer.getInserting() || !Checks.areEqual(composer.rememberedValue(), locationKeyHash)) {
                NodeUpdates.setCompositeKeyHash(locationKeyHash, composer, locationKeyHash, rowSetKeyHash);
            }
            Materializers.apply(composer, locationContent, composer, zero, 2058660585);
            String locationLabel = StringResources.get(com.belletec.zhujienote.R.string.label_backup_file_location, composer);
            TextAppearance locationLabelStyle = ((TypographySet) composer.consume(typographyLocal)).bodyStyle;
            androidx.compose.material3.z.b(locationLabel, null, ColorValues.fromArgb(4285231744L), 0L, null, null, null, 0L, null, null, 0L, 0,
                    false, 0, 0, null, locationLabelStyle, composer, 384, 0, 65530);
            // Show the folder holding the backup; Documents paths point at the backup subfolder
            String location = (String) this.pathState.getValue();
            // The pathState value takes priority and the history file path is the fallback; a null
            // result throws on the next line.
            if (location == null) {
                location = history.getFilePath();
            }
            location.getClass();
            try {
                // Content URIs are kept as they are. For file paths the parent folder is taken; if
                // File gives no parent or throws, the text is cut at the last '/' or '\'. Only max
                // > 0 cuts, so a separator at index 0 or no separator at all leaves the text
                // unchanged.
                if (!StringChecks.startsWith(location, "content://", false)) {
                    String parent = new File(location).getParent();
                    if (parent != null) {
                        location = parent;
                    } else {
                        int max = Math.max(StringSearch.lastIndexOf(location, '/', 0, 6), StringSearch.lastIndexOf(location, '\\', 0, 6));
                        if (max > 0) {
                            location = location.substring(0, max);
                        }
                    }
                }
            } catch (Exception e) {
                int max = Math.max(StringSearch.lastIndexOf(location, '/', 0, 6), StringSearch.lastIndexOf(location, '\\', 0, 6));
                if (max > 0) {
                    location = location.substring(0, max);
                }
            }
            // Adjusts Documents folders, including content URIs. A location that is exactly
            // /Documents or ends in /Documents becomes the fixed /Documents backup-subfolder path,
            // dropping any prefix. A location that contains Documents elsewhere and lacks the
            // subfolder name gets it appended, with '/' added only when missing. For example,
            // /sdcard/Documents/old/b.zip has parent /sdcard/Documents/old, which gains the
            // subfolder, while /sdcard/Documents/b.zip collapses to the fixed path.
            if (!location.equals("/Documents") && !StringChecks.endsWith(location, "/Documents", false)) {
                if (!StringSearch.contains(location, "zhujienote_backup", false) && StringSearch.contains(location, "Documents", false)) {
                    if (StringChecks.endsWith(location, "/", false)) {
                        location = location.concat("zhujienote_backup");
                    } else {
                        location = location.concat("/zhujienote_backup");
                    }
                }
            } else {
                location = "/Documents/zhujienote_backup";
            }
            TextAppearance locationStyle = ((TypographySet) composer.consume(androidx.compose.material3.a0.a)).bodyStyle;
            long locationColor = ColorValues.fromArgb(4280232247L);
            FontWeightValue locationWeight = FontWeightValue.medium;
            FillElement locationFill = androidx.compose.foundation.layout.n.a;
            androidx.compose.material3.z.b(location, locationFill, locationColor, 0L, null, locationWeight, null, 0L, null, null, 0L, 0, false, 2, 0, null,
                    locationStyle, composer, 197040, 3072, 57304);
            composer.endReplaceableGroup();
            composer.endNode();
            composer.endReplaceableGroup();
            composer.endReplaceableGroup();
            // The statistics row appears only when the record has data stats. The two branches
            // open groups with different keys so the composer can tell which one ran, and the
            // empty branch still opens and closes its group.
            LocalBackupHistory.DataStats dataStats = history.getDataStats();
            if (dataStats == null) {
                composer.startReplaceableGroup(320833300);
                composer.endReplaceableGroup();
            } else {
                composer.startReplaceableGroup(320833301);
                // Four stat items 16.0 apart, in order: project, time-record, expense and file
                // counts, each turned into text with String.valueOf.
                SpacedArrangement statsSpacing = androidx.compose.foundation.layout.a.c(16.0F);
                composer.startReplaceableGroup(693286680);
                MeasurePolicy statsPolicy = RowLayout.measurePolicy(statsSpacing, centerVertically, composer);
                composer.startReplaceableGroup(-1323940314);
                int statsKeyHash = composer.getCompoundKeyHash();
                CompositionLocalMap statsLocals = composer.getCurrentCompositionLocalMap();
                ComposeUiNode.Companion.getClass();
                ValueThunk statsNodeFactory = androidx.compose.ui.node.e.b;
                androidx.compose.runtime.internal.a statsContent = androidx.compose.ui.layout.d.f(locationFill);
                if (composer.getApplier() == null) {
                    Checks.invalidApplier();
                    throw null;
                }
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(statsNodeFactory);
                } else {
                    composer.useNode();
                }
                Updater.set(composer, androidx.compose.ui.node.e.e, statsPolicy);
                Updater.set(composer, androidx.compose.ui.node.e.d, statsLocals);
                Function2 statsSetKeyHash = androidx.compose.ui.node.e.f;
                if (composer.getInserting() || !Checks.areEqual(composer.rememberedValue(), statsKeyHash)) {
                    NodeUpdates.setCompositeKeyHash(statsKeyHash, composer, statsKeyHash, statsSetKeyHash);
                }
                Materializers.apply(composer, statsContent, composer, zero, 2058660585);
                SharedComposables.statItem(StringResources.get(com.belletec.zhujienote.R.string.label_project_count, composer),
                        String.valueOf(dataStats.getProjectCount()), composer, 0);
                SharedComposables.statItem(StringResources.get(com.belletec.zhujienote.R.string.label_record_count, composer),
                        String.valueOf(dataStats.getTimeRecordCount()), composer, 0);
                SharedComposables.statItem(StringResources.get(com.belletec.zhujienote.R.string.label_expense_records, composer),
                        String.valueOf(dataStats.getExpenseCount()), composer, 0);
                SharedComposables.statItem(StringResources.get(com.belletec.zhujienote.R.string.label_file_count, composer),
                        String.valueOf(dataStats.getFileCount()), composer, 0);
                // Closes the stats row, then the group opened for the non-null branch.
                composer.endReplaceableGroup();
                composer.endNode();
                composer.endReplaceableGroup();
                composer.endReplaceableGroup();
                composer.endReplaceableGroup();
            }
            // Button row: with restore, the buttons are 12.0 apart and both get the weighted
            // modifier to share the row; without it a different arrangement is used and the
            // primary button gets the plain modifier.
            boolean showRestore = this.showRestore;
            HorizontalArrangement buttonArrangement = showRestore ? androidx.compose.foundation.layout.a.c(12.0F) : androidx.compose.foundation.layout.a.b;
            composer.startReplaceableGroup(693286680);
            MeasurePolicy buttonPolicy = RowLayout.measurePolicy(buttonArrangement, centerVertically, composer);
            composer.startReplaceableGroup(-1323940314);
            int buttonKeyHash = composer.getCompoundKeyHash();
            CompositionLocalMap buttonLocals = composer.getCurrentCompositionLocalMap();
            ComposeUiNode.Companion.getClass();
            ValueThunk buttonNodeFactory = androidx.compose.ui.node.e.b;
            androidx.compose.runtime.internal.a buttonContent = androidx.compose.ui.layout.d.f(locationFill);
            if (composer.getApplier() == null) {
                Checks.invalidApplier();
                throw null;
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(buttonNodeFactory);
            } else {
                composer.useNode();
            }
            Updater.set(composer, androidx.compose.ui.node.e.e, buttonPolicy);
            Updater.set(composer, androidx.compose.ui.node.e.d, buttonLocals);
            Function2 buttonSetKeyHash = androidx.compose.ui.node.e.f;
            if (composer.getInserting() || !Checks.areEqual(composer.rememberedValue(), buttonKeyHash)) {
                NodeUpdates.setCompositeKeyHash(buttonKeyHash, composer, buttonKeyHash, buttonSetKeyHash);
            }
            Materializers.apply(composer, buttonContent, composer, zero, 2058660585);
            // The restore button takes outlined colors and a 1.0-width solid border built from the
            // same color value, and calls onSecondaryClick.
            if (showRestore) {
                composer.startReplaceableGroup(-1062791181);
                androidx.compose.ui.e restoreModifier = RowModifiers.weighted();
                ButtonColorSet restoreColors = ButtonStyles.outlinedColors(ColorValues.fromArgb(4292617766L), composer);
                ButtonStyles.outlinedBorder(composer);
                SolidBrush borderBrush = new SolidBrush(ColorValues.fromArgb(4292617766L));
                Border restoreBorder = new Border(1.0F, borderBrush);
                androidx.compose.material3.c.g(this.onSecondaryClick, restoreModifier, false, null, restoreColors, null, restoreBorder, null, null, CardContents.secondaryButton, composer, 805306368,
                        428);
            } else {
                // Empty group for the no-restore branch; the endReplaceableGroup after the if
                // closes whichever group was opened.
                composer.startReplaceableGroup(-1074926379);
            }
            composer.endReplaceableGroup();
            androidx.compose.ui.e primaryModifier = showRestore ? RowModifiers.weighted() : androidx.compose.ui.d.a;
            ButtonColorSet primaryColors = ButtonStyles.filledColors(ColorValues.fromArgb(4282219091L), 0L, 0L, composer, 14);
            // The filled primary button is emitted in both layouts, after the restore button when
            // that one is present.
            androidx.compose.material3.c.c(onPrimaryClick, primaryModifier, false, null, primaryColors, null, null, null, null, CardContents.primaryButton, composer, 805306368, 492);
            // Closes the button row, then the outer column's group, node and enclosing groups,
            // mirroring the opening calls at the top.
            composer.endReplaceableGroup();
            composer.endNode();
            composer.endReplaceableGroup();
            composer.endReplaceableGroup();
            composer.endReplaceableGroup();
            composer.endNode();
            composer.endReplaceableGroup();
            composer.endReplaceableGroup();
        }
        return UnitValue.instance;
    }
}
