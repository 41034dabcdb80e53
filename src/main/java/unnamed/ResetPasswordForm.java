/*
 * Composes a password-reset form as a Function3 called with a column scope, a Composer and change
 * flags. The fields hold the form's MutableState objects and callbacks. invoke reads those states,
 * derives enabled and error flags from them, and emits a column in this order: a title, the email
 * input, either a send-code button or a code-sent row with a countdown, the code, password and
 * confirm inputs, a hint, an optional error line, a submit button, and a text button bound to
 * onNext. Change listeners and click actions are kept in the composer's slot table, so
 * recompositions reuse them instead of allocating new ones.
 */
package unnamed;

import androidx.compose.foundation.layout.FillElement;

import com.belletec.zhujienote.R;
import com.belletec.zhujienote.ui.compose.SendCodeAction;

import kotlinx.coroutines.CoroutineScope;

public final class ResetPasswordForm implements Function3 {
   /**
    * Used as the colour of the title and code-sent texts, and passed into every TextFieldColors
    * and ButtonColors built below.
    */
   public final long contentColor;
   public final boolean isEmailValid;
   public final boolean isBusy;
   /**
    * Keys the remembered send-code action: a different scope on recomposition causes a new
    * SendCodeAction to be built.
    */
   public final CoroutineScope scope;
   /**
    * A fallback error, shown only when codeErrorState holds null.
    */
   public final String errorMessage;
   /**
    * Together with isBusy, decides whether the submit button is enabled; whether a code has been
    * sent plays no part in that.
    */
   public final boolean canSubmit;
   public final Function3 onSubmit;
   public final Function0 onNext;
   public final MutableState emailState;
   public final MutableState codeSentState;
   public final MutableState isSendingCode;
   public final MutableState codeErrorState;
   /**
    * The countdown read in the code-sent row; its suffix text is shown only while the value is
    * above zero.
    */
   public final MutableIntState resendTimer;
   /**
    * Handed to SendCodeAction and to the onNext action; nothing else here reads it.
    */
   public final MutableState timerJobState;
   public final MutableState codeState;
   public final MutableState passwordState;
   /**
    * A single flag serves both the password and the confirm inputs: true leaves both as plain
    * text, false masks both.
    */
   public final MutableState visibilityState;
   public final MutableState confirmState;

   public ResetPasswordForm(long contentColor, boolean isEmailValid, boolean isBusy, CoroutineScope scope, String errorMessage, boolean canSubmit, Function3 onSubmit, Function0 onNext, MutableState emailState, MutableState codeSentState, MutableState isSendingCode, MutableState codeErrorState, MutableIntState resendTimer, MutableState timerJobState, MutableState codeState, MutableState passwordState, MutableState visibilityState, MutableState confirmState) {
      this.contentColor = contentColor;
      this.isEmailValid = isEmailValid;
      this.isBusy = isBusy;
      this.scope = scope;
      this.errorMessage = errorMessage;
      this.canSubmit = canSubmit;
      this.onSubmit = onSubmit;
      this.onNext = onNext;
      this.emailState = emailState;
      this.codeSentState = codeSentState;
      this.isSendingCode = isSendingCode;
      this.codeErrorState = codeErrorState;
      this.resendTimer = resendTimer;
      this.timerJobState = timerJobState;
      this.codeState = codeState;
      this.passwordState = passwordState;
      this.visibilityState = visibilityState;
      this.confirmState = confirmState;
   }

   @Override
   public final Object invoke(Object columnScope, Object composerArg, Object changedArg) {
      Composer composer = (Composer) composerArg;
      int changed = (Integer) changedArg;
      VisualTransformation none = TransformationDefaults.none;
      Integer zero = 0;
      // Nothing changed and the composer allows skipping: keep the previous content
      if ((changed & 0x11) == 16 && composer.getSkipping()) {
         composer.skipToGroupEnd();
      } else {
         androidx.compose.ui.d modifier = androidx.compose.ui.d.a;
         androidx.compose.ui.e padded = androidx.compose.foundation.layout.i.g(modifier, 24.0F);
         FillElement fillWidth = androidx.compose.foundation.layout.n.a;
         androidx.compose.ui.e columnModifier = padded.d(fillWidth);
         // From here on, every group and node that is started must be closed in reverse order at
         // the end of this branch; the starts and ends pair up one to one.
         composer.startReplaceableGroup(-483455358);
         MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(androidx.compose.foundation.layout.a.c, Alignments.start, composer);
         composer.startReplaceableGroup(-1323940314);
         int keyHash = composer.getCompoundKeyHash();
         CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
         Function0 constructor = androidx.compose.ui.node.e.b;
         androidx.compose.runtime.internal.a content = androidx.compose.ui.layout.d.f(columnModifier);
         // Without an applier no node can be emitted, so the code reports through ComposeChecks
         // and then throws.
         if (composer.getApplier() == null) {
            ComposeChecks.invalidApplier();
            throw null;
         }

         composer.startReusableNode();
         // On the first composition a new node is created with the constructor; on later passes
         // the existing node is reused, and only its properties are updated.
         if (composer.getInserting()) {
            composer.createNode(constructor);
         } else {
            composer.useNode();
         }

         Function2 setMeasurePolicy = androidx.compose.ui.node.e.e;
         ComposeHelpers.update(composer, setMeasurePolicy, columnPolicy);
         Function2 setLocalMap = androidx.compose.ui.node.e.d;
         ComposeHelpers.update(composer, setLocalMap, localMap);
         Function2 setKeyHash = androidx.compose.ui.node.e.f;
         // The compound key hash is written to the node only when inserting or when the remembered
         // hash differs, so an unchanged hash costs no update.
         if (composer.getInserting() || !ComposeChecks.areEqual(composer.rememberedValue(), keyHash)) {
            TextFormatter.updateKeyHash(keyHash, composer, keyHash, setKeyHash);
         }

         MiscUtils2.startContent(composer, content, composer, zero, 2058660585);
         String title = DragCallback.stringResource(R.string.forgot_password_title, composer);
         CompositionLocal typographyLocal = androidx.compose.material3.a0.a;
         TextStyle titleStyle = ((Typography) composer.consume(typographyLocal)).titleLarge;
         long contentColor = this.contentColor;
         androidx.compose.material3.z.b(title, null, contentColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 0, 0, 65530);
         ComposeHelpers.spacer(composer, androidx.compose.foundation.layout.n.c(modifier, 24.0F));
         MutableState emailState = this.emailState;
         String email = (String) emailState.getValue();
         KeyboardOptions emailKeyboard = new KeyboardOptions(6, 0, 27);
         int length = ((String) emailState.getValue()).length();
         boolean isEmailValid = this.isEmailValid;
         boolean emailError;
         // An empty email never shows an error. For example, "" has length 0 and is not flagged
         // even though it is not valid, while "ab" with isEmailValid false is flagged and also
         // gets the supporting text chosen just below.
         if (length > 0 && !isEmailValid) {
            emailError = true;
         } else {
            emailError = false;
         }

         androidx.compose.runtime.internal.a emailSupportingText;
         if (((String) emailState.getValue()).length() > 0 && !isEmailValid) {
            emailSupportingText = FormSingletons.emailSupportingText;
         } else {
            emailSupportingText = null;
         }

         MutableState codeSentState = this.codeSentState;
         boolean codeSent = (Boolean) codeSentState.getValue();
         boolean isBusy = this.isBusy;
         // The email input is disabled once a code has been sent, and also while the form is busy.
         boolean emailEnabled = !codeSent && !isBusy;
         TextFieldColors emailColors = androidx.compose.material3.m.c(0L, contentColor, 0L, contentColor, composer, 2139092991);
         composer.startReplaceableGroup(5004770);
         // rememberedValue returns the EMPTY marker only when this slot holds nothing. The
         // StateSetter built at that point is stored with updateValue, and the same instance comes
         // back on every later recomposition. The code, password and confirm listeners below
         // follow the same pattern, each in its own group with key 5004770.
         Object emailListener = composer.rememberedValue();
         EmptyMarker empty = ComposerDefaults.EMPTY;
         if (emailListener == empty) {
            emailListener = new StateSetter(emailState, 2);
            composer.updateValue(emailListener);
         }

         Function1 onEmailChange = (Function1) emailListener;
         composer.endReplaceableGroup();
         androidx.compose.material3.n.a(email, onEmailChange, fillWidth, emailEnabled, false, null, FormSingletons.emailLabel, null, null, null, null, null, emailSupportingText, emailError, null, emailKeyboard, null, true, 0, 0, null, null, emailColors, composer, 1573296, 12779520, 0, 4018096);
         ComposeHelpers.spacer(composer, androidx.compose.foundation.layout.n.c(modifier, 12.0F));
         boolean codeSentNow = (Boolean) codeSentState.getValue();
         MutableState codeErrorState = this.codeErrorState;
         MutableIntState resendTimer = this.resendTimer;
         MutableState timerJobState = this.timerJobState;
         State errorState;
         boolean submitEnabled;
         // Before a code is sent this area holds the send-code button; after that, the code-sent
         // row replaces it. Each arm opens a group under its own key, so the composer can tell the
         // two layouts apart when the flag flips.
         if (!codeSentNow) {
            composer.startReplaceableGroup(2001506597);
            MutableState isSendingCode = this.isSendingCode;
            // Sending needs a valid email, no send already in flight and a form that is not busy.
            // For example, a valid email with isSendingCode true keeps the button disabled.
            boolean sendEnabled = isEmailValid && !(Boolean) isSendingCode.getValue() && !isBusy;
            ButtonColors sendColors = NavigationHelper.buttonColors(contentColor, 0L, 0L, composer, 14);
            composer.startReplaceableGroup(-1224400529);
            CoroutineScope scope = this.scope;
            boolean scopeChanged = composer.changed(scope);
            Object sendAction = composer.rememberedValue();
            // The remembered action is kept only while the scope is unchanged and the slot holds
            // something. Otherwise a new SendCodeAction is built from the scope and the states
            // passed to it, and stored in the slot.
            if (!scopeChanged && sendAction != empty) {
               // errorState is assigned on every path, so the error line further down can always
               // read codeErrorState, whichever arm ran.
               errorState = codeErrorState;
            } else {
               sendAction = new SendCodeAction(scope, isSendingCode, codeErrorState, emailState, codeSentState, resendTimer, timerJobState);
               errorState = codeErrorState;
               composer.updateValue(sendAction);
            }

            Function0 onSendCode = (Function0) sendAction;
            composer.endReplaceableGroup();
            // The button's content lambda receives isSendingCode, and its key 1074712609 stays the
            // same across recompositions.
            androidx.compose.material3.c.c(onSendCode, fillWidth, sendEnabled, null, sendColors, null, null, null, null, CanvasZUtil.composableLambda(composer, 1074712609, new StateContent(isSendingCode, 1)), composer, 805306416, 488);
            composer.endReplaceableGroup();
            // submitEnabled starts as true on both arms; only canSubmit and isBusy can turn it off
            // further down.
            submitEnabled = true;
         } else {
            IntValueSetting timer = resendTimer;
            errorState = codeErrorState;
            composer.startReplaceableGroup(2003647674);
            composer.startReplaceableGroup(693286680);
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(androidx.compose.foundation.layout.a.e, Alignments.top, composer);
            composer.startReplaceableGroup(-1323940314);
            int rowKeyHash = composer.getCompoundKeyHash();
            CompositionLocalMap rowLocalMap = composer.getCurrentCompositionLocalMap();
            androidx.compose.runtime.internal.a rowContent = androidx.compose.ui.layout.d.f(fillWidth);
            // The row is emitted as its own node, using the same applier check, create-or-reuse
            // step and property updates as the column above.
            if (composer.getApplier() == null) {
               ComposeChecks.invalidApplier();
               throw null;
            }

            composer.startReusableNode();
            if (composer.getInserting()) {
               composer.createNode(constructor);
            } else {
               composer.useNode();
            }

            ComposeHelpers.update(composer, setMeasurePolicy, rowPolicy);
            ComposeHelpers.update(composer, setLocalMap, rowLocalMap);
            if (composer.getInserting() || !ComposeChecks.areEqual(composer.rememberedValue(), rowKeyHash)) {
               TextFormatter.updateKeyHash(rowKeyHash, composer, rowKeyHash, setKeyHash);
            }

            MiscUtils2.startContent(composer, rowContent, composer, zero, 2058660585);
            String codeSentText = DragCallback.stringResource(R.string.register_verify_code_sent, composer);
            TextStyle sentStyle = ((Typography) composer.consume(typographyLocal)).bodyMedium;
            submitEnabled = true;
            androidx.compose.material3.z.b(codeSentText, null, contentColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, sentStyle, composer, 0, 0, 65530);
            // The countdown suffix is shown only while the timer is above zero. At zero, an empty
            // group under a different key takes its place, so both cases are closed by the same
            // endReplaceableGroup.
            if (timer.getIntValue() > 0) {
               composer.startReplaceableGroup(-1094152865);
               androidx.compose.material3.z.b(TextFormatter.wrap(timer.getIntValue(), " (", "s)"), null, contentColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, ((Typography) composer.consume(typographyLocal)).bodyMedium, composer, 0, 0, 65530);
            } else {
               composer.startReplaceableGroup(-1101120642);
            }

            // These calls close, in reverse order, the timer group, the row's content group, the
            // row node, and the three groups opened at the start of this arm.
            composer.endReplaceableGroup();
            composer.endReplaceableGroup();
            composer.endNode();
            composer.endReplaceableGroup();
            composer.endReplaceableGroup();
            composer.endReplaceableGroup();
         }

         ComposeHelpers.spacer(composer, androidx.compose.foundation.layout.n.c(modifier, 12.0F));
         MutableState codeState = this.codeState;
         String code = (String) codeState.getValue();
         KeyboardOptions codeKeyboard = new KeyboardOptions(3, 0, 27);
         TextFieldColors codeColors = androidx.compose.material3.m.c(0L, contentColor, 0L, contentColor, composer, 2139092991);
         composer.startReplaceableGroup(5004770);
         Object codeListener = composer.rememberedValue();
         if (codeListener == empty) {
            codeListener = new StateSetter(codeState, 3);
            composer.updateValue(codeListener);
         }

         Function1 onCodeChange = (Function1) codeListener;
         composer.endReplaceableGroup();
         androidx.compose.material3.n.a(code, onCodeChange, fillWidth, false, false, null, FormSingletons.codeLabel, null, null, null, null, null, null, false, null, codeKeyboard, null, true, 0, 0, null, null, codeColors, composer, 1573296, 12779520, 0, 4030392);
         ComposeHelpers.spacer(composer, androidx.compose.foundation.layout.n.c(modifier, 12.0F));
         MutableState passwordState = this.passwordState;
         String password = (String) passwordState.getValue();
         State visibilityState = this.visibilityState;
         // For example, a visibility flag of true keeps the none transformation and shows the
         // password as typed; false wraps it in a fresh PasswordVisualTransformation on each pass.
         VisualTransformation passwordTransformation = ((Boolean) visibilityState.getValue()).booleanValue() ? none : new PasswordVisualTransformation();
         KeyboardOptions passwordKeyboard = new KeyboardOptions(7, 0, 27);
         TextFieldColors passwordColors = androidx.compose.material3.m.c(0L, contentColor, 0L, contentColor, composer, 2139092991);
         composer.startReplaceableGroup(5004770);
         Object passwordListener = composer.rememberedValue();
         if (passwordListener == empty) {
            passwordListener = new StateSetter(passwordState, 4);
            composer.updateValue(passwordListener);
         }

         Function1 onPasswordChange = (Function1) passwordListener;
         composer.endReplaceableGroup();
         androidx.compose.material3.n.a(password, onPasswordChange, fillWidth, false, false, null, FormSingletons.passwordLabel, null, null, null, null, null, null, false, passwordTransformation, passwordKeyboard, null, true, 0, 0, null, null, passwordColors, composer, 1573296, 12779520, 0, 4014008);
         ComposeHelpers.spacer(composer, androidx.compose.foundation.layout.n.c(modifier, 12.0F));
         MutableState confirmState = this.confirmState;
         String confirm = (String) confirmState.getValue();
         // The condition is written the other way round, but it makes the same choice as for the
         // password input: the field is masked when the flag is false.
         VisualTransformation confirmTransformation = !((Boolean) visibilityState.getValue()).booleanValue() ? new PasswordVisualTransformation() : none;
         KeyboardOptions confirmKeyboard = new KeyboardOptions(7, 0, 27);
         TextFieldColors confirmColors = androidx.compose.material3.m.c(0L, contentColor, 0L, contentColor, composer, 2139092991);
         composer.startReplaceableGroup(5004770);
         Object confirmListener = composer.rememberedValue();
         if (confirmListener == empty) {
            confirmListener = new StateSetter(confirmState, 5);
            composer.updateValue(confirmListener);
         }

         Function1 onConfirmChange = (Function1) confirmListener;
         composer.endReplaceableGroup();
         androidx.compose.material3.n.a(confirm, onConfirmChange, fillWidth, false, false, null, FormSingletons.confirmPasswordLabel, null, null, null, null, null, null, false, confirmTransformation, confirmKeyboard, null, true, 0, 0, null, null, confirmColors, composer, 1573296, 12779520, 0, 4014008);
         String hint = DragCallback.stringResource(R.string.password_hint, composer);
         TextStyle hintStyle = ((Typography) composer.consume(typographyLocal)).bodySmall;
         CompositionLocal colorSchemeLocal = androidx.compose.material3.f.a;
         long hintColor = ((ColorScheme) composer.consume(colorSchemeLocal)).onSurfaceVariant;
         // The hint uses the colour scheme's onSurfaceVariant colour rather than contentColor, and
         // sits after the confirm input with a small top offset.
         androidx.compose.material3.z.b(hint, androidx.compose.foundation.layout.i.j(modifier, 0.0F, 4.0F, 0.0F, 13), hintColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, hintStyle, composer, 48, 0, 65528);
         // The send-code error wins over the error passed in from outside
         String error = (String) errorState.getValue();
         // For example, codeErrorState null with errorMessage "Failed" shows "Failed", while both
         // being null leaves out the error line completely.
         if (error == null) {
            error = this.errorMessage;
         }

         // With an error, an 8-unit spacer and the message in the scheme's error colour are
         // emitted. Without one, an empty group under another key stands in, and the
         // endReplaceableGroup after the branch closes whichever was opened.
         if (error != null) {
            composer.startReplaceableGroup(2007430821);
            ComposeHelpers.spacer(composer, androidx.compose.foundation.layout.n.c(modifier, 8.0F));
            androidx.compose.material3.z.b(error, null, ((ColorScheme) composer.consume(colorSchemeLocal)).error, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, ((Typography) composer.consume(typographyLocal)).bodySmall, composer, 0, 0, 65530);
         } else {
            composer.startReplaceableGroup(1997221622);
         }

         composer.endReplaceableGroup();
         ComposeHelpers.spacer(composer, androidx.compose.foundation.layout.n.c(modifier, 24.0F));
         // For example, canSubmit true with isBusy false leaves the button enabled, while
         // canSubmit false or isBusy true disables it.
         if (!this.canSubmit || isBusy) {
            submitEnabled = false;
         }

         ButtonColors submitColors = NavigationHelper.buttonColors(contentColor, 0L, 0L, composer, 14);
         composer.startReplaceableGroup(-1224400529);
         Function3 onSubmit = this.onSubmit;
         // When changedSlot reports a change for onSubmit, or the slot is empty, a new
         // SubmitAction is built from onSubmit and the email, code and password states. Otherwise
         // the stored action is reused.
         boolean submitChanged = composer.changedSlot(onSubmit);
         Object submitAction = composer.rememberedValue();
         if (submitChanged || submitAction == empty) {
            submitAction = new SubmitAction(onSubmit, emailState, codeState, passwordState);
            composer.updateValue(submitAction);
         }

         Function0 onSubmitClick = (Function0) submitAction;
         composer.endReplaceableGroup();
         // The submit button's content lambda receives isBusy, so what it shows can follow the
         // busy flag.
         androidx.compose.material3.c.c(onSubmitClick, fillWidth, submitEnabled, null, submitColors, null, null, null, null, CanvasZUtil.composableLambda(composer, -660834980, new ActionButtonContent(isBusy, 0)), composer, 805306416, 488);
         ComposeHelpers.spacer(composer, androidx.compose.foundation.layout.n.c(modifier, 12.0F));
         composer.startReplaceableGroup(-1633490746);
         Function0 onNext = this.onNext;
         boolean nextChanged = composer.changedSlot(onNext);
         Object nextAction = composer.rememberedValue();
         // The same rule applies to onNext: the CancelAndInvokeAction holding onNext and
         // timerJobState is rebuilt only when onNext changes or the slot is empty.
         if (nextChanged || nextAction == empty) {
            nextAction = new CancelAndInvokeAction(onNext, timerJobState, 2);
            composer.updateValue(nextAction);
         }

         Function0 onNextClick = (Function0) nextAction;
         composer.endReplaceableGroup();
         androidx.compose.material3.c.j(onNextClick, null, false, null, NavigationHelper.textButtonColors(contentColor, composer), null, null, null, null, FormSingletons.textButtonLabel, composer, 805306368, 494);
         // These calls close the column: its content group, its node, and then the two groups
         // opened before its measure policy and key hash were read.
         composer.endReplaceableGroup();
         composer.endNode();
         composer.endReplaceableGroup();
         composer.endReplaceableGroup();
      }

      // The unit singleton is returned on both the skipped path and the emitted path.
      return UnitValue.INSTANCE;
   }
}
