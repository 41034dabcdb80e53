/*
 * Builds a Compose login form with two modes: email with password, or email with a one-time code.
 * A pair of mode buttons switches between the two. LoginForm keeps the typed username, password,
 * code, password visibility and mode in remembered state holders. From them it derives whether the
 * email is valid and whether the form can be submitted. It emits a box holding a column with a
 * title, the mode row, the fields, a code row with a send button, an optional error line, the
 * submit button, a link button and a footer row. The five callback parameters are wrapped in
 * remembered action objects, and read returns the current mode from its holder.
 */
package unnamed;

import androidx.compose.foundation.layout.FillElement;

import com.belletec.zhujienote.R;
import com.belletec.zhujienote.ui.compose.LoginMode;

import kotlin.text.Regex;

public abstract class LoginPage {
   /**
    * changedFlags holds one change slot per parameter from onPrimaryAction to deviceLimitReached,
    * and changedFlags1 holds the slot for minutesLeft. Where a slot is zero the method fills it
    * itself below. The filled words decide both whether the body is skipped and whether remembered
    * callbacks are rebuilt.
    */
   public static final void LoginForm(BinaryFunction onPrimaryAction, BinaryFunction onSecondaryAction,
      UnaryFunction onFieldChange, ValueThunk onSwitchToNeedCode, ValueThunk onNoAccountClick,
      boolean loading, String error, boolean needCode, boolean sendingCode,
      boolean deviceLimitReached, int minutesLeft, ComposerHost composerHost, int changedFlags, int changedFlags1) {
      ComposeConstants statePolicy = ComposeConstants.STATE_POLICY;
      Integer zero = 0;
      // Each callback's getClass call throws NullPointerException at once on a null argument,
      // before any composer work starts.
      onPrimaryAction.getClass();
      onSecondaryAction.getClass();
      onFieldChange.getClass();
      onSwitchToNeedCode.getClass();
      onNoAccountClick.getClass();
      androidx.compose.runtime.d composer = composerHost.x(-1176067066);
      // Each test leaves a slot alone when the caller already filled it. Otherwise it writes the
      // higher of two values when the composer call on the argument returns true, and the lower
      // one when it returns false. With changedFlags 0 and a true result for onPrimaryAction,
      // dirty starts as 4; a false result gives 2.
      int dirty = (changedFlags & 6) == 0 ? (composer.o(onPrimaryAction) ? 4 : 2) | changedFlags : changedFlags;
      if ((changedFlags & 0x30) == 0) {
         dirty |= composer.o(onSecondaryAction) ? 32 : 16;
      }

      if ((changedFlags & 0x180) == 0) {
         dirty |= composer.o(onFieldChange) ? 256 : 128;
      }

      if ((changedFlags & 0x6000) == 0) {
         dirty |= composer.o(onNoAccountClick) ? 16384 : 8192;
      }

      if ((changedFlags & 0x30000) == 0) {
         dirty |= composer.f(loading) ? 131072 : 65536;
      }

      if ((changedFlags & 0x180000) == 0) {
         dirty |= composer.v(error) ? 1048576 : 524288;
      }

      if ((changedFlags & 0xc00000) == 0) {
         dirty |= composer.f(needCode) ? 8388608 : 4194304;
      }

      if ((changedFlags & 0x6000000) == 0) {
         dirty |= composer.f(sendingCode) ? 67108864 : 33554432;
      }

      // deviceLimitReached takes the top slot used in this word, and the result goes into
      // dirtyFlags, which every later check reads instead of dirty.
      int dirtyFlags = (changedFlags & 0x30000000) == 0
         ? dirty | (composer.f(deviceLimitReached) ? 536870912 : 268435456) : dirty;
      // minutesLeft gets the lowest slot of the second word, filled through composer.h with 4 or 2
      // in the same way.
      int dirtyFlags1 = (changedFlags1 & 6) == 0 ? changedFlags1 | (composer.h(minutesLeft) ? 4 : 2) : changedFlags1;
      // Skip when no input changed since the last composition
      if ((dirtyFlags & 0x12492493) == 306783378 && (dirtyFlags1 & 3) == 2 && composer.a()) {
         // On this path none of the form-building code below runs, so no remembered slot is read
         // or written during the pass.
         composer.e();
      } else {
         // primaryColor feeds the title, the active mode button, every field's colours, the button
         // borders and the link buttons.
         long primaryColor = MiscUtils.composeColor(R.color.primary, composer);
         MiscUtils.composeColor(R.color.primary_dark, composer);
         composer.B(1849434622);
         // On the first pass the slot holds ComposerEmpty.EMPTY, so a state starting as an empty
         // string is made with STATE_POLICY and passed to composer.A. On later passes the object
         // the slot returns is used as is.
         Object usernameSlot = composer.n();
         SharedInstance empty = ComposerEmpty.EMPTY;
         if (usernameSlot == empty) {
            usernameSlot = androidx.compose.runtime.f.e("", statePolicy);
            composer.A(usernameSlot);
         }

         MutableValue username = (MutableValue)usernameSlot;
         // The password, code, visibility and mode slots repeat that pattern, each read through
         // HashUtils.rememberState and checked against the same EMPTY marker.
         Object passwordSlot = HashUtils.rememberState(composer, false, 1849434622);
         if (passwordSlot == empty) {
            passwordSlot = androidx.compose.runtime.f.e("", statePolicy);
            composer.A(passwordSlot);
         }

         MutableValue password = (MutableValue)passwordSlot;
         Object codeSlot = HashUtils.rememberState(composer, false, 1849434622);
         if (codeSlot == empty) {
            codeSlot = androidx.compose.runtime.f.e("", statePolicy);
            composer.A(codeSlot);
         }

         MutableValue code = (MutableValue)codeSlot;
         Object visibleSlot = HashUtils.rememberState(composer, false, 1849434622);
         if (visibleSlot == empty) {
            // Visibility starts as false, so the password is masked until toggled.
            visibleSlot = androidx.compose.runtime.f.e(Boolean.FALSE, statePolicy);
            composer.A(visibleSlot);
         }

         MutableValue passwordVisible = (MutableValue)visibleSlot;
         Object modeSlot = HashUtils.rememberState(composer, false, 1849434622);
         if (modeSlot == empty) {
            // A fresh form starts in LoginMode.PASSWORD, which shows the password field and leaves
            // out the code row.
            modeSlot = androidx.compose.runtime.f.e(LoginMode.PASSWORD, statePolicy);
            composer.A(modeSlot);
         }

         MutableValue mode$delegate = (MutableValue)modeSlot;
         composer.O(false);
         String usernameKey = (String)username.getValue();
         composer.B(5004770);
         // validUsername is recomputed only when the username string is reported changed or its
         // slot is empty; otherwise the Boolean stored in the slot is reused.
         boolean usernameChanged = composer.v(usernameKey);
         Object validSlot = composer.n();
         if (usernameChanged || validSlot == empty) {
            String currentUsername = (String)username.getValue();
            // Email format check
            validSlot = new Regex("^[A-Za-z0-9+_.-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$").b(currentUsername);
            composer.A(validSlot);
         }

         boolean validUsername = (Boolean)validSlot;
         composer.O(false);
         LoginMode currentMode = (LoginMode)mode$delegate.getValue();
         String usernameValue = (String)username.getValue();
         String passwordValue = (String)password.getValue();
         String codeValue = (String)code.getValue();
         composer.B(-1224400529);
         // The non-short-circuit | makes every composer check run even after one returns true, so
         // mode ordinal, username, password and code are all checked on each pass.
         boolean modeOrUsernameChanged = composer.h(currentMode.ordinal()) | composer.v(usernameValue);
         boolean inputsChanged = composer.v(passwordValue) | modeOrUsernameChanged | composer.v(codeValue);
         Object canSubmitSlot = composer.n();
         if (inputsChanged || canSubmitSlot == empty) {
            int ordinal = ((LoginMode)mode$delegate.getValue()).ordinal();
            boolean submittable;
            // Ordinal 0 needs a valid username and a password of at least eight characters;
            // ordinal 1 needs a valid username and a code of exactly six. Any other ordinal calls
            // Checks.fail and then returns from LoginForm.
            if (ordinal != 0) {
               if (ordinal != 1) {
                  Checks.fail();
                  return;
               }

               submittable = validUsername && ((String)code.getValue()).length() == 6;
            } else {
               submittable = validUsername && ((String)password.getValue()).length() >= 8;
            }

            canSubmitSlot = submittable;
            composer.A(canSubmitSlot);
         }

         boolean canSubmit = (Boolean)canSubmitSlot;
         composer.O(false);
         androidx.compose.ui.e boxModifier = androidx.compose.foundation.layout.i.j(androidx.compose.foundation.layout.n.b,
            0.0F, 100.0F, 0.0F, 13);
         composer.B(733328855);
         LayoutPolicy boxPolicy = androidx.compose.foundation.layout.c.c(Alignments.topCenter, false, composer);
         // Every layout below repeats this sequence. Read the key hash and locals, then pass the
         // node factory to composer.D when composer.O is set or call composer.b otherwise, then
         // write the measure policy and locals through ComposeHelpers.setValue.
         composer.B(-1323940314);
         int boxKeyHash = composer.E();
         LocalsMap boxLocals = composer.L();
         NodeCompanion.INSTANCE.getClass();
         ValueThunk nodeFactory = androidx.compose.ui.node.e.b;
         androidx.compose.runtime.internal.a boxContent = androidx.compose.ui.layout.d.f(boxModifier);
         composer.s();
         if (composer.O) {
            composer.D(nodeFactory);
         } else {
            composer.b();
         }

         BinaryFunction setMeasurePolicy = androidx.compose.ui.node.e.e;
         ComposeHelpers.setValue(composer, setMeasurePolicy, boxPolicy);
         BinaryFunction setLocals = androidx.compose.ui.node.e.d;
         ComposeHelpers.setValue(composer, setLocals, boxLocals);
         BinaryFunction setKeyHash = androidx.compose.ui.node.e.f;
         // The key hash is written only when composer.O is set or the stored slot differs from the
         // current hash, so an unchanged hash causes no write.
         if (composer.O || !ComposeSupport.equalsInt(composer.n(), boxKeyHash)) {
            MiscUtils2.restoreGroupAndInvoke(boxKeyHash, composer, boxKeyHash, setKeyHash);
         }

         MiscUtils2.invokeContent(composer, boxContent, composer, zero, 2058660585);
         FillElement fillMaxWidth = androidx.compose.foundation.layout.n.a;
         androidx.compose.ui.e columnModifier = androidx.compose.foundation.layout.i.i(fillMaxWidth, 16.0F, 2);
         composer.B(-483455358);
         LayoutPolicy columnPolicy = ColumnPolicies.columnMeasurePolicy(androidx.compose.foundation.layout.a.c,
            Alignments.centerHorizontally, composer);
         composer.B(-1323940314);
         int columnKeyHash = composer.E();
         LocalsMap columnLocals = composer.L();
         androidx.compose.runtime.internal.a columnContent = androidx.compose.ui.layout.d.f(columnModifier);
         composer.s();
         if (composer.O) {
            composer.D(nodeFactory);
         } else {
            composer.b();
         }

         ComposeHelpers.setValue(composer, setMeasurePolicy, columnPolicy);
         ComposeHelpers.setValue(composer, setLocals, columnLocals);
         if (composer.O || !ComposeSupport.equalsInt(composer.n(), columnKeyHash)) {
            MiscUtils2.restoreGroupAndInvoke(columnKeyHash, composer, columnKeyHash, setKeyHash);
         }

         MiscUtils2.invokeContent(composer, columnContent, composer, zero, 2058660585);
         String title = StringResources.getStringResource(R.string.login_title, composer);
         ThemeLocal typographyLocal = androidx.compose.material3.a0.a;
         // The title is drawn in primaryColor with the titleStyle of the theme data read through
         // typographyLocal.
         androidx.compose.material3.z.b(title, null, primaryColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
            ((MaterialThemeData)composer.u(typographyLocal)).titleStyle, composer, 0, 0, 65530);
         androidx.compose.ui.d modifierCompanion = androidx.compose.ui.d.a;
         ComposeHelpers.spacer(composer, androidx.compose.foundation.layout.n.c(modifierCompanion, 24.0F));
         composer.B(693286680);
         RowAlignment topAlignment = Alignments.top;
         SharedInstance startArrangement = androidx.compose.foundation.layout.a.e;
         LayoutPolicy toggleRowPolicy = RowPolicies.rowMeasurePolicy(startArrangement, topAlignment, composer);
         composer.B(-1323940314);
         int toggleRowKeyHash = composer.E();
         LocalsMap toggleRowLocals = composer.L();
         androidx.compose.runtime.internal.a toggleRowContent = androidx.compose.ui.layout.d.f(fillMaxWidth);
         composer.s();
         if (composer.O) {
            composer.D(nodeFactory);
         } else {
            composer.b();
         }

         ComposeHelpers.setValue(composer, setMeasurePolicy, toggleRowPolicy);
         ComposeHelpers.setValue(composer, setLocals, toggleRowLocals);
         if (composer.O || !ComposeSupport.equalsInt(composer.n(), toggleRowKeyHash)) {
            MiscUtils2.restoreGroupAndInvoke(toggleRowKeyHash, composer, toggleRowKeyHash, setKeyHash);
         }

         MiscUtils2.invokeContent(composer, toggleRowContent, composer, zero, 2058660585);
         composer.B(5004770);
         Object passwordModeSlot = composer.n();
         if (passwordModeSlot == empty) {
            // Both mode actions are built only when their slot is empty, with no change key,
            // because mode$delegate is the object held in a remembered slot.
            passwordModeSlot = new ModeToggleAction(mode$delegate, 16);
            composer.A(passwordModeSlot);
         }

         ValueThunk selectPasswordMode = (ValueThunk)passwordModeSlot;
         composer.O(false);
         LoginMode modeForPasswordButton = (LoginMode)mode$delegate.getValue();
         LoginMode passwordMode = LoginMode.PASSWORD;
         long passwordButtonColor;
         // The button of the current mode takes primaryColor and the other takes the theme's
         // textColor, so the active mode's button stands out.
         if (modeForPasswordButton == passwordMode) {
            composer.B(83894898);
            composer.O(false);
            passwordButtonColor = primaryColor;
         } else {
            composer.B(83896310);
            passwordButtonColor = ((ThemeColors)composer.u(androidx.compose.material3.f.a)).textColor;
            composer.O(false);
         }

         androidx.compose.material3.c.j(selectPasswordMode, null, false, null, ButtonHelpers.contentColor(passwordButtonColor, composer),
            null, null, null, null, LoginContent.passwordModeButton, composer, 805306374, 494);
         ComposeHelpers.spacer(composer, androidx.compose.foundation.layout.n.j(modifierCompanion, 24.0F));
         composer.B(5004770);
         Object codeModeSlot = composer.n();
         if (codeModeSlot == empty) {
            codeModeSlot = new ModeToggleAction(mode$delegate, 18);
            composer.A(codeModeSlot);
         }

         ValueThunk selectCodeMode = (ValueThunk)codeModeSlot;
         composer.O(false);
         LoginMode modeForCodeButton = (LoginMode)mode$delegate.getValue();
         LoginMode codeMode = LoginMode.VERIFY_CODE;
         long codeButtonColor;
         if (modeForCodeButton == codeMode) {
            composer.B(83912946);
            composer.O(false);
            codeButtonColor = primaryColor;
         } else {
            composer.B(83914358);
            codeButtonColor = ((ThemeColors)composer.u(androidx.compose.material3.f.a)).textColor;
            composer.O(false);
         }

         androidx.compose.material3.c.j(selectCodeMode, null, false, null, ButtonHelpers.contentColor(codeButtonColor, composer),
            null, null, null, null, LoginContent.codeModeButton, composer, 805306374, 494);
         composer.O(false);
         composer.O(true);
         composer.O(false);
         composer.O(false);
         ComposeHelpers.spacer(composer, androidx.compose.foundation.layout.n.c(modifierCompanion, 24.0F));
         String emailValue = (String)username.getValue();
         InputOptions emailOptions = new InputOptions(6, 6, 19);
         boolean emailError;
         if (((String)username.getValue()).length() > 0 && !validUsername) {
            emailError = true;
         } else {
            emailError = false;
         }

         // The same condition chooses LoginContent.errorIcon or null, keeping this slot in step
         // with emailError.
         androidx.compose.runtime.internal.a emailErrorText = ((String)username.getValue()).length() > 0 && !validUsername
            ? LoginContent.errorIcon : null;
         FieldColors colors = androidx.compose.material3.m.c(primaryColor, primaryColor, 0L, primaryColor, composer, 2139092735);
         composer.B(5004770);
         Object usernameSetterSlot = composer.n();
         if (usernameSetterSlot == empty) {
            // Built once around the username holder with no change key, on the same grounds as the
            // mode actions.
            usernameSetterSlot = new StateSetter(username, 9);
            composer.A(usernameSetterSlot);
         }

         UnaryFunction setUsername = (UnaryFunction)usernameSetterSlot;
         composer.O(false);
         androidx.compose.material3.n.a(emailValue, setUsername, fillMaxWidth, false, false, null, LoginContent.emailSupporting,
            null, null, null, null, null, emailErrorText, emailError, null, emailOptions, null, true, 0, 0, null, null, colors,
            composer, 1573296, 12779520, 0, 4018104);
         ComposeHelpers.spacer(composer, androidx.compose.foundation.layout.n.c(modifierCompanion, 16.0F));
         // The password field exists only in password mode. In any other mode an empty group keyed
         // -1894175592 is opened, the same key the code row and error line use when absent.
         if ((LoginMode)mode$delegate.getValue() == passwordMode) {
            composer.B(-1888710354);
            String passwordText = (String)password.getValue();
            // When passwordVisible is true the text goes through ComposeConstants.NONE; otherwise
            // a new PasswordMask is made on each pass.
            TextMask passwordMask = ((Boolean)passwordVisible.getValue()).booleanValue() ? ComposeConstants.NONE : new PasswordMask();
            InputOptions passwordOptions = new InputOptions(7, 7, 19);
            composer.B(-1224400529);
            // The done-callback is rebuilt when canSubmit changes, when loading's slot holds
            // 131072 (the value its check writes on true), or when onPrimaryAction's slot holds 4.
            // canSubmit and loading are captured as plain booleans, so a callback that was not
            // rebuilt would keep their old values.
            boolean passwordSubmitChanged = composer.f(canSubmit) | (dirtyFlags & 0x70000) == 131072 | (dirtyFlags & 0xe) == 4;
            Object passwordSubmitSlot = composer.n();
            if (passwordSubmitChanged || passwordSubmitSlot == empty) {
               passwordSubmitSlot = new FieldChangeCallback(canSubmit, loading, onPrimaryAction, username, password, 0);
               composer.A(passwordSubmitSlot);
            }

            UnaryFunction onPasswordDone = (UnaryFunction)passwordSubmitSlot;
            composer.O(false);
            ImeActions passwordActions = new ImeActions(62, onPasswordDone);
            FieldColors passwordColors = androidx.compose.material3.m.c(primaryColor, primaryColor, 0L, primaryColor, composer, 2139092735);
            androidx.compose.ui.e passwordModifier = androidx.compose.foundation.layout.n.b(modifierCompanion);
            composer.B(5004770);
            Object passwordSetterSlot = composer.n();
            if (passwordSetterSlot == empty) {
               passwordSetterSlot = new StateSetter(password, 10);
               composer.A(passwordSetterSlot);
            }

            UnaryFunction setPassword = (UnaryFunction)passwordSetterSlot;
            composer.F();
            // The trailing icon is a composable made from VisibilityToggleIcon with the visibility
            // holder and primaryColor.
            androidx.compose.material3.n.a(passwordText, setPassword, passwordModifier, false, false, null, LoginContent.passwordSupporting,
               null, null, LambdaFactory.composableLambda(composer, -1969423432, new VisibilityToggleIcon(passwordVisible, primaryColor)),
               null, null, null, false, passwordMask, passwordOptions, passwordActions, true, 0, 0, null, null, passwordColors,
               composer, 806879664, 12779520, 0, 3947960);
         } else {
            composer.B(-1894175592);
         }

         composer.F();
         LoginMode modeForCodeRow = read(mode$delegate);
         RowAlignment centerAlignment = Alignments.centerVertically;
         // The code row appears only in VERIFY_CODE mode and places the code field and the send
         // button side by side, centred vertically.
         if (modeForCodeRow == codeMode) {
            composer.B(-1887038493);
            androidx.compose.ui.e codeRowModifier = androidx.compose.foundation.layout.n.b(modifierCompanion);
            SpacingArrangement codeRowArrangement = androidx.compose.foundation.layout.a.c(12.0F);
            composer.B(693286680);
            LayoutPolicy codeRowPolicy = RowPolicies.rowMeasurePolicy(codeRowArrangement, centerAlignment, composer);
            composer.B(-1323940314);
            int codeRowKeyHash = ComposeSupport.currentKeyHash(composer);
            LocalsMap codeRowLocals = composer.q();
            ValueThunk codeRowFactory = androidx.compose.ui.node.e.a();
            androidx.compose.runtime.internal.a codeRowContent = androidx.compose.ui.layout.d.f(codeRowModifier);
            composer.s();
            if (composer.w()) {
               composer.D(codeRowFactory);
            } else {
               composer.b();
            }

            ComposeHelpers.setValue(composer, androidx.compose.ui.node.e.c(), codeRowPolicy);
            ComposeHelpers.setValue(composer, androidx.compose.ui.node.e.d(), codeRowLocals);
            BinaryFunction codeRowSetKeyHash = androidx.compose.ui.node.e.b();
            if (composer.w() || !ComposeSupport.equalsInt(composer.n(), codeRowKeyHash)) {
               MiscUtils2.restoreGroupAndInvoke(codeRowKeyHash, composer, codeRowKeyHash, codeRowSetKeyHash);
            }

            codeRowContent.invoke(SkippableUpdaterFactory.createSkippableUpdater(composer), composer, zero);
            composer.B(2058660585);
            String codeText = (String)code.getValue();
            InputOptions codeOptions = new InputOptions(3, 7, 19);
            composer.B(-1224400529);
            // The rebuild rule matches the password callback, except that the slot checked is
            // onSecondaryAction's, whose changed value is 32. The new object captures canSubmit,
            // loading, onSecondaryAction and the username and code holders.
            boolean codeSubmitChanged = composer.f(canSubmit) | (dirtyFlags & 0x70000) == 131072 | (dirtyFlags & 0x70) == 32;
            Object codeSubmitSlot = composer.n();
            if (codeSubmitChanged || codeSubmitSlot == empty) {
               FieldChangeCallback codeSubmit = new FieldChangeCallback(canSubmit, loading, onSecondaryAction, username, code, 1);
               composer.A(codeSubmit);
               codeSubmitSlot = codeSubmit;
            }

            UnaryFunction onCodeDone = (UnaryFunction)codeSubmitSlot;
            composer.F();
            ImeActions codeActions = new ImeActions(62, onCodeDone);
            FieldColors codeColors = androidx.compose.material3.m.c(primaryColor, primaryColor, 0L, primaryColor, composer, 2139092735);
            androidx.compose.ui.e codeModifier = RowModifiers.fillWeight();
            composer.B(5004770);
            Object codeSetterSlot = composer.n();
            if (codeSetterSlot == empty) {
               codeSetterSlot = new StateSetter(code, 8);
               composer.A(codeSetterSlot);
            }

            UnaryFunction setCode = (UnaryFunction)codeSetterSlot;
            composer.F();
            androidx.compose.material3.n.a(codeText, setCode, codeModifier, false, false, null, LoginContent.codeSupporting,
               null, null, null, null, null, null, false, null, codeOptions, codeActions, true, 0, 0, null, null, codeColors,
               composer, 1572912, 12779520, 0, 3964856);
            // Send needs a valid username, needCode true and no send in progress. A valid email
            // with needCode true enables it, and it turns off as soon as sendingCode becomes true.
            boolean sendEnabled = validUsername && needCode && !sendingCode;
            ButtonBorder sendBorder = ButtonHelpers.buttonBorder(primaryColor, ColorValues.TRANSPARENT,
               ColorValues.withAlpha(primaryColor, 0.5F), composer, 8);
            androidx.compose.ui.e sendModifier = androidx.compose.foundation.layout.n.j(modifierCompanion, 120.0F);
            composer.B(-1633490746);
            // The send action is rebuilt only when onFieldChange's slot (mask 0x380) holds 256,
            // the value its check writes on true. It captures onFieldChange and the username
            // holder.
            int sendKeyChanged = (dirtyFlags & 0x380) == 256 ? 1 : 0;
            Object sendSlot = composer.n();
            if (sendKeyChanged != 0 || sendSlot == empty) {
               sendSlot = new DatabaseQueryTask(onFieldChange, username, 2);
               composer.A(sendSlot);
            }

            ValueThunk sendCode = (ValueThunk)sendSlot;
            composer.F();
            androidx.compose.material3.c.c(sendCode, sendModifier, sendEnabled, null, sendBorder, null, null, null, null,
               LambdaFactory.composableLambda(composer, 2077868708, new ResendCodeContent(sendingCode, minutesLeft, deviceLimitReached)),
               composer, 805306416, 488);
            composer.F();
            composer.r();
            composer.F();
            composer.F();
         } else {
            composer.B(-1894175592);
         }

         composer.F();
         // Any non-null error, even an empty string, adds a spacer and a text line in the theme's
         // supportingColor; null adds neither.
         if (error != null) {
            composer.B(-1884129825);
            ComposeHelpers.spacer(composer, androidx.compose.foundation.layout.n.c(modifierCompanion, 8.0F));
            androidx.compose.material3.z.b(error, null, ((ThemeColors)composer.u(androidx.compose.material3.f.a)).supportingColor, 0L,
               null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
               ((MaterialThemeData)composer.u(typographyLocal)).supportingStyle, composer, dirtyFlags >> 18 & 0xe, 0, 65530);
         } else {
            composer.B(-1894175592);
         }

         composer.F();
         ComposeHelpers.spacer(composer, androidx.compose.foundation.layout.n.c(modifierCompanion, 24.0F));
         // Submitting needs canSubmit and no load in progress, so the button is off while loading
         // is true even with valid input.
         boolean submitEnabled = canSubmit && !loading;
         ButtonBorder submitColors = ButtonHelpers.buttonBorder(primaryColor, ColorValues.TRANSPARENT, 0L, composer, 12);
         androidx.compose.ui.e submitModifier = androidx.compose.foundation.layout.n.c(
            androidx.compose.foundation.layout.n.b(modifierCompanion), 48.0F);
         composer.B(-1224400529);
         // Only onPrimaryAction (4) and onSecondaryAction (32) are change keys. Mode, username,
         // password and code go in as their state holders, not as their current values.
         int submitKeysChanged = ((dirtyFlags & 0xe) == 4 ? 1 : 0) | ((dirtyFlags & 0x70) == 32 ? 1 : 0);
         Object submitSlot = composer.n();
         if (submitKeysChanged != 0 || submitSlot == empty) {
            submitSlot = new SubmitAction(onPrimaryAction, onSecondaryAction, mode$delegate, username, password, code);
            composer.A(submitSlot);
         }

         ValueThunk submit = (ValueThunk)submitSlot;
         composer.F();
         androidx.compose.material3.c.c(submit, submitModifier, submitEnabled, null, submitColors, null, null, null, null,
            LambdaFactory.composableLambda(composer, 681043354, new OutlinedButtonContent(loading, 1)), composer, 805306416, 488);
         ComposeHelpers.spacer(composer, androidx.compose.foundation.layout.n.c(modifierCompanion, 16.0F));
         // inPasswordMode goes in next to the alpha, so both the link's third argument and its
         // visibility follow the same mode test.
         boolean inPasswordMode = read(mode$delegate) == passwordMode;
         ButtonBorder linkColors = ButtonHelpers.contentColor(primaryColor, composer);
         // Kept in the layout but hidden outside password mode
         androidx.compose.material3.c.j(onSwitchToNeedCode,
            AlphaModifiers.alpha(modifierCompanion, read(mode$delegate) == passwordMode ? 1.0F : 0.0F), inPasswordMode, null,
            linkColors, null, null, null, null, LoginContent.actionLabel, composer, 805306374, 488);
         ComposeHelpers.spacer(composer, androidx.compose.foundation.layout.n.c(modifierCompanion, 16.0F));
         androidx.compose.ui.e footerModifier = androidx.compose.foundation.layout.n.b(modifierCompanion);
         composer.B(693286680);
         LayoutPolicy footerPolicy = RowPolicies.rowMeasurePolicy(startArrangement, centerAlignment, composer);
         composer.B(-1323940314);
         int footerKeyHash = ComposeSupport.currentKeyHash(composer);
         LocalsMap footerLocals = composer.q();
         ValueThunk footerFactory = androidx.compose.ui.node.e.a();
         androidx.compose.runtime.internal.a footerContent = androidx.compose.ui.layout.d.f(footerModifier);
         composer.s();
         if (composer.w()) {
            composer.D(footerFactory);
         } else {
            composer.b();
         }

         ComposeHelpers.setValue(composer, androidx.compose.ui.node.e.c(), footerPolicy);
         ComposeHelpers.setValue(composer, androidx.compose.ui.node.e.d(), footerLocals);
         BinaryFunction footerSetKeyHash = androidx.compose.ui.node.e.b();
         if (composer.w() || !ComposeSupport.equalsInt(composer.n(), footerKeyHash)) {
            MiscUtils2.restoreGroupAndInvoke(footerKeyHash, composer, footerKeyHash, footerSetKeyHash);
         }

         footerContent.invoke(SkippableUpdaterFactory.createSkippableUpdater(composer), composer, zero);
         composer.B(2058660585);
         // The footer row pairs the login_no_account text in textColor with the onNoAccountClick
         // button, centred vertically.
         androidx.compose.material3.z.b(StringResources.getStringResource(R.string.login_no_account, composer), null,
            ((ThemeColors)composer.u(androidx.compose.material3.f.a)).textColor, 0L, null, null, null, 0L, null, null, 0L, 0, false,
            0, 0, null, null, composer, 0, 0, 131066);
         androidx.compose.material3.c.j(onNoAccountClick, null, false, null, ButtonHelpers.contentColor(primaryColor, composer),
            null, null, null, null, LoginContent.noAccountButton, composer, dirtyFlags >> 12 & 0xe | 0x30000000, 494);
         composer.F();
         composer.r();
         composer.F();
         composer.F();
         composer.F();
         composer.r();
         composer.F();
         composer.F();
         composer.F();
         composer.r();
         composer.F();
         composer.F();
      }

      androidx.compose.runtime.o onEnd = composer.Q();
      if (onEnd != null) {
         // When composer.Q returns non-null, its d field receives a ContentWrapper. The wrapper
         // holds every argument except composerHost, plus the original changedFlags and
         // changedFlags1 rather than the filled words.
         onEnd.d = new ContentWrapper(onPrimaryAction, onSecondaryAction, onFieldChange, onSwitchToNeedCode, onNoAccountClick,
            loading, error, needCode, sendingCode, deviceLimitReached, minutesLeft, changedFlags, changedFlags1);
      }
   }

   /**
    * Casts the holder's value to LoginMode; LoginForm calls it for the code-row check and for both
    * mode tests of the link button.
    */
   public static final LoginMode read(MutableValue mode$delegate) {
      return (LoginMode)mode$delegate.getValue();
   }
}
