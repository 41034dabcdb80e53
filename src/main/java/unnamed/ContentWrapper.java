/*
 * Captures every argument of one LoginPage.LoginForm call so the form can be replayed later with
 * only a composer. On each replay the stored values are passed unchanged, apart from the two
 * changed-flag words, which go through updateChangedFlags. Because all fields are final, new form
 * inputs need a new wrapper.
 */
package unnamed;

public final class ContentWrapper implements TwoArgFunction {
    public final TwoArgFunction firstContent;
    public final TwoArgFunction secondContent;
    public final UnaryFunction onChange;
    public final ValueThunk firstAction;
    public final ValueThunk secondAction;
    public final boolean flag;
    public final String text;
    public final boolean secondFlag;
    public final boolean thirdFlag;
    public final boolean fourthFlag;
    public final int value;
    /**
     * Changed-flag words from the original call, kept so that replay can derive fresh flags from
     * them.
     */
    public final int changed;
    public final int changed1;

    public ContentWrapper(TwoArgFunction firstContent, TwoArgFunction secondContent, UnaryFunction onChange, ValueThunk firstAction, ValueThunk secondAction, boolean flag, String text, boolean secondFlag, boolean thirdFlag, boolean fourthFlag, int value, int changed, int changed1) {
        this.firstContent = firstContent;
        this.secondContent = secondContent;
        this.onChange = onChange;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.flag = flag;
        this.text = text;
        this.secondFlag = secondFlag;
        this.thirdFlag = thirdFlag;
        this.fourthFlag = fourthFlag;
        this.value = value;
        this.changed = changed;
        this.changed1 = changed1;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        UiComposer composer = (UiComposer) composerArg;
        ((Integer) changedArg).intValue();
        // Sets bit 0 of the first flag word before converting it; for example, stored changed 16
        // becomes 17, while changed1 is converted as it is.
        LoginPage.LoginForm(this.firstContent, this.secondContent, this.onChange, this.firstAction, this.secondAction, this.flag, this.text, this.secondFlag, this.thirdFlag, this.fourthFlag, this.value, composer, ConstantHelper.updateChangedFlags(this.changed | 1), ConstantHelper.updateChangedFlags(this.changed1));
        return UnitValue.INSTANCE;
    }
}
