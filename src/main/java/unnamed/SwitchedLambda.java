/*
 * Bundles many unrelated two-argument functions into one BinaryFunction, and the kind fixed at
 * construction picks which one runs. Kinds 1 and 28 are coroutine context fold steps: one builds a
 * comma-separated description, and the other adds an element while keeping any continuation
 * interceptor last. Kinds 2 to 27 take a Composer and an int, emit one text or back icon, and
 * return Unit. Kind 0 only checks its arguments, and every other kind generates test data.
 */
package unnamed;

import com.belletec.zhujienote.R;
import com.belletec.zhujienote.data.TestDataManager;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.coroutines.CombinedContext;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

public final class SwitchedLambda implements BinaryFunction {
    /**
     * Read on every invoke and never changed, so an instance always runs the same branch; values 0
     * to 28 name a case and all others reach the default.
     */
    public final int kind;

    public SwitchedLambda(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unitValue = Unit.INSTANCE;
        switch (this.kind) {
            // Returns Unit after only checking its inputs: the casts reject wrong types, and the
            // unboxing and getClass throw on a null Integer or a null String.
            case 0:
                ((Integer) obj).intValue();
                ((String) obj2).getClass();
                return unitValue;
            // Fold step that describes a context as text: the accumulator starts empty, the first
            // element is written alone, and each later element follows a comma and a space.
            // Example: folding X then Y gives "X", then "X, Y".
            case 1:
                String str = (String) obj;
                CoroutineContext.Element aVar = (CoroutineContext.Element) obj2;
                str.getClass();
                aVar.getClass();
                return str.length() == 0 ? aVar.toString() : str + ", " + aVar;
            // Kinds 2 to 27 share one shape: the Composer comes first and the int second. Kind 2
            // shows the local backup history title in a ColorFactory color.
            case 2:
                Composer composer = (Composer) obj;
                // The content is emitted unless the int's low two bits equal 2 and getInserting()
                // also returns true; in that case only endDefaults runs. Example: 6 has low bits
                // 2, so the composer check decides, while 7 has low bits 3 and always renders.
                if ((((Integer) obj2).intValue() & 3) != 2 || !composer.getInserting()) {
                    // Differs from plain text kinds such as kind 3 by the color argument and by
                    // the trailing ints 384 and 131066 in place of 0 and 131070.
                    androidx.compose.material3.z.b(DragCallback.stringResource(R.string.dialog_title_local_backup_history, composer), null, ColorFactory.colorOf(4280232247L), 0, null, null, null, 0, null, null, 0, 0, false, 0, 0, null, null, composer, 384, 0, 131066);
                    break;
                } else {
                    composer.endDefaults();
                    break;
                }
            // Plain text pattern with no color and trailing ints 0, 0 and 131070, which most of
            // the later text kinds repeat; here it shows the restore confirmation title.
            case 3:
                Composer composer2 = (Composer) obj;
                if ((((Integer) obj2).intValue() & 3) != 2 || !composer2.getInserting()) {
                    androidx.compose.material3.z.b(DragCallback.stringResource(R.string.dialog_title_confirm_restore, composer2), null, 0, 0, null, null, null, 0, null, null, 0, 0, false, 0, 0, null, null, composer2, 0, 0, 131070);
                    break;
                } else {
                    composer2.endDefaults();
                    break;
                }
            // Restore confirmation message, with the same argument pattern as kind 3.
            case 4:
                Composer composer3 = (Composer) obj;
                if ((((Integer) obj2).intValue() & 3) != 2 || !composer3.getInserting()) {
                    androidx.compose.material3.z.b(DragCallback.stringResource(R.string.dialog_message_confirm_restore_backup, composer3), null, 0, 0, null, null, null, 0, null, null, 0, 0, false, 0, 0, null, null, composer3, 0, 0, 131070);
                    break;
                } else {
                    composer3.endDefaults();
                    break;
                }
            // Draws the back icon, labelled with the btn_back resource, in a ColorFactory color;
            // kind 19 is an exact copy of this branch.
            case 5:
                Composer composer4 = (Composer) obj;
                if ((((Integer) obj2).intValue() & 3) != 2 || !composer4.getInserting()) {
                    androidx.compose.material3.j.a(AppIcons.backIcon(), DragCallback.stringResource(R.string.btn_back, composer4), null, ColorFactory.colorOf(4280232247L), composer4, 3072, 4);
                    break;
                } else {
                    composer4.endDefaults();
                    break;
                }
            // Delete confirmation title; kind 7 supplies the delete-backup message in the same
            // pattern.
            case 6:
                Composer composer5 = (Composer) obj;
                if ((((Integer) obj2).intValue() & 3) != 2 || !composer5.getInserting()) {
                    androidx.compose.material3.z.b(DragCallback.stringResource(R.string.dialog_title_confirm_delete, composer5), null, 0, 0, null, null, null, 0, null, null, 0, 0, false, 0, 0, null, null, composer5, 0, 0, 131070);
                    break;
                } else {
                    composer5.endDefaults();
                    break;
                }
            case 7:
                Composer composer6 = (Composer) obj;
                if ((((Integer) obj2).intValue() & 3) != 2 || !composer6.getInserting()) {
                    androidx.compose.material3.z.b(DragCallback.stringResource(R.string.dialog_message_confirm_delete_backup, composer6), null, 0, 0, null, null, null, 0, null, null, 0, 0, false, 0, 0, null, null, composer6, 0, 0, 131070);
                    break;
                } else {
                    composer6.endDefaults();
                    break;
                }
            // Invalid-email error text; kinds 12 and 24 emit exactly the same content, so changing
            // one of the three leaves the other two as they are.
            case 8:
                Composer composer7 = (Composer) obj;
                if ((((Integer) obj2).intValue() & 3) != 2 || !composer7.getInserting()) {
                    androidx.compose.material3.z.b(DragCallback.stringResource(R.string.error_invalid_email, composer7), null, 0, 0, null, null, null, 0, null, null, 0, 0, false, 0, 0, null, null, composer7, 0, 0, 131070);
                    break;
                } else {
                    composer7.endDefaults();
                    break;
                }
            // Hint for the new email in the change-email flow; kind 10 holds its verification
            // hint.
            case 9:
                Composer composer8 = (Composer) obj;
                if ((((Integer) obj2).intValue() & 3) != 2 || !composer8.getInserting()) {
                    androidx.compose.material3.z.b(DragCallback.stringResource(R.string.change_email_new_hint, composer8), null, 0, 0, null, null, null, 0, null, null, 0, 0, false, 0, 0, null, null, composer8, 0, 0, 131070);
                    break;
                } else {
                    composer8.endDefaults();
                    break;
                }
            case 10:
                Composer composer9 = (Composer) obj;
                if ((((Integer) obj2).intValue() & 3) != 2 || !composer9.getInserting()) {
                    androidx.compose.material3.z.b(DragCallback.stringResource(R.string.change_email_verify_hint, composer9), null, 0, 0, null, null, null, 0, null, null, 0, 0, false, 0, 0, null, null, composer9, 0, 0, 131070);
                    break;
                } else {
                    composer9.endDefaults();
                    break;
                }
            // The only composable kind that keeps state: it remembers two objects and renders a
            // user screen preview with them instead of a single text.
            case 11:
                Composer composer10 = (Composer) obj;
                if ((((Integer) obj2).intValue() & 3) != 2 || !composer10.getInserting()) {
                    // Opens a group with this fixed key around the two remembered slots; endGroup
                    // must run before render, or the composer's groups go out of balance.
                    composer10.startGroup(1849434622);
                    Object rememberedValue = composer10.rememberedValue();
                    SizeConstraints composerEmpty = ComposerEmpty.INSTANCE;
                    // ComposerEmpty.INSTANCE marks an unset slot, so ValueThunkImpl(0) is built
                    // and stored only on the first composition; later passes read back the stored
                    // object and keep its identity.
                    if (rememberedValue == composerEmpty) {
                        rememberedValue = new ValueThunkImpl(0);
                        composer10.updateValue(rememberedValue);
                    }
                    ValueThunk valueThunk = (ValueThunk) rememberedValue;
                    // The second slot is read through TextFormatter with the same key, and
                    // DaoInvoker2(3) is stored when the result is the empty marker, as with the
                    // first slot.
                    Object currentValue = TextFormatter.getCurrentValue(1849434622, composer10);
                    if (currentValue == composerEmpty) {
                        currentValue = new DaoInvoker2(3);
                        composer10.updateValue(currentValue);
                    }
                    UnaryFunction unaryFunction = (UnaryFunction) currentValue;
                    composer10.endGroup();
                    // The user id is a fixed literal, so the int argument never reaches render;
                    // only the composer and the remembered objects do.
                    UserScreen.render("preview-user-id", valueThunk, unaryFunction, composer10, 438);
                    break;
                } else {
                    composer10.endDefaults();
                    break;
                }
            // Same content as kind 8.
            case 12:
                Composer composer11 = (Composer) obj;
                if ((((Integer) obj2).intValue() & 3) != 2 || !composer11.getInserting()) {
                    androidx.compose.material3.z.b(DragCallback.stringResource(R.string.error_invalid_email, composer11), null, 0, 0, null, null, null, 0, null, null, 0, 0, false, 0, 0, null, null, composer11, 0, 0, 131070);
                    break;
                } else {
                    composer11.endDefaults();
                    break;
                }
            // Login email hint; kind 25 repeats this branch exactly.
            case 13:
                Composer composer12 = (Composer) obj;
                if ((((Integer) obj2).intValue() & 3) != 2 || !composer12.getInserting()) {
                    androidx.compose.material3.z.b(DragCallback.stringResource(R.string.login_email_hint, composer12), null, 0, 0, null, null, null, 0, null, null, 0, 0, false, 0, 0, null, null, composer12, 0, 0, 131070);
                    break;
                } else {
                    composer12.endDefaults();
                    break;
                }
            // Verification-code hint for password recovery; kinds 15 and 16 add the new-password
            // and confirm-password hints in the same pattern.
            case 14:
                Composer composer13 = (Composer) obj;
                if ((((Integer) obj2).intValue() & 3) != 2 || !composer13.getInserting()) {
                    androidx.compose.material3.z.b(DragCallback.stringResource(R.string.forgot_password_verify_hint, composer13), null, 0, 0, null, null, null, 0, null, null, 0, 0, false, 0, 0, null, null, composer13, 0, 0, 131070);
                    break;
                } else {
                    composer13.endDefaults();
                    break;
                }
            case 15:
                Composer composer14 = (Composer) obj;
                if ((((Integer) obj2).intValue() & 3) != 2 || !composer14.getInserting()) {
                    androidx.compose.material3.z.b(DragCallback.stringResource(R.string.forgot_password_new_password_hint, composer14), null, 0, 0, null, null, null, 0, null, null, 0, 0, false, 0, 0, null, null, composer14, 0, 0, 131070);
                    break;
                } else {
                    composer14.endDefaults();
                    break;
                }
            case 16:
                Composer composer15 = (Composer) obj;
                if ((((Integer) obj2).intValue() & 3) != 2 || !composer15.getInserting()) {
                    androidx.compose.material3.z.b(DragCallback.stringResource(R.string.forgot_password_confirm_hint, composer15), null, 0, 0, null, null, null, 0, null, null, 0, 0, false, 0, 0, null, null, composer15, 0, 0, 131070);
                    break;
                } else {
                    composer15.endDefaults();
                    break;
                }
            // Label for the scheduled local backup, using the same color and trailing ints as kind
            // 2.
            case 17:
                Composer composer16 = (Composer) obj;
                if ((((Integer) obj2).intValue() & 3) != 2 || !composer16.getInserting()) {
                    androidx.compose.material3.z.b(DragCallback.stringResource(R.string.label_local_scheduled_backup, composer16), null, ColorFactory.colorOf(4280232247L), 0, null, null, null, 0, null, null, 0, 0, false, 0, 0, null, null, composer16, 384, 0, 131066);
                    break;
                } else {
                    composer16.endDefaults();
                    break;
                }
            case 18:
                Composer composer17 = (Composer) obj;
                if ((((Integer) obj2).intValue() & 3) != 2 || !composer17.getInserting()) {
                    androidx.compose.material3.z.b(DragCallback.stringResource(R.string.dialog_title_save_success, composer17), null, 0, 0, null, null, null, 0, null, null, 0, 0, false, 0, 0, null, null, composer17, 0, 0, 131070);
                    break;
                } else {
                    composer17.endDefaults();
                    break;
                }
            // Same back icon as kind 5.
            case 19:
                Composer composer18 = (Composer) obj;
                if ((((Integer) obj2).intValue() & 3) != 2 || !composer18.getInserting()) {
                    androidx.compose.material3.j.a(AppIcons.backIcon(), DragCallback.stringResource(R.string.btn_back, composer18), null, ColorFactory.colorOf(4280232247L), composer18, 3072, 4);
                    break;
                } else {
                    composer18.endDefaults();
                    break;
                }
            case 20:
                Composer composer19 = (Composer) obj;
                if ((((Integer) obj2).intValue() & 3) != 2 || !composer19.getInserting()) {
                    androidx.compose.material3.z.b(DragCallback.stringResource(R.string.hint_backup_interval, composer19), null, 0, 0, null, null, null, 0, null, null, 0, 0, false, 0, 0, null, null, composer19, 0, 0, 131070);
                    break;
                } else {
                    composer19.endDefaults();
                    break;
                }
            // Unlike the resource cases, the text is a fixed Chinese literal meaning "delay time
            // (minutes)", so it does not come from string resources; its int argument is 6 rather
            // than 0.
            case 21:
                Composer composer20 = (Composer) obj;
                if ((((Integer) obj2).intValue() & 3) != 2 || !composer20.getInserting()) {
                    androidx.compose.material3.z.b("延迟时间（分钟）", null, 0, 0, null, null, null, 0, null, null, 0, 0, false, 0, 0, null, null, composer20, 6, 0, 131070);
                    break;
                } else {
                    composer20.endDefaults();
                    break;
                }
            // Fixed Chinese example hint, which says that 5 means starting after five minutes; it
            // also passes 6 where the resource cases pass 0.
            case 22:
                Composer composer21 = (Composer) obj;
                if ((((Integer) obj2).intValue() & 3) != 2 || !composer21.getInserting()) {
                    androidx.compose.material3.z.b("例如：5（表示5分钟后开始）", null, 0, 0, null, null, null, 0, null, null, 0, 0, false, 0, 0, null, null, composer21, 6, 0, 131070);
                    break;
                } else {
                    composer21.endDefaults();
                    break;
                }
            // Fixed Chinese text meaning "minutes", shown in its own ColorFactory color, with
            // trailing ints 390 and 131066.
            case 23:
                Composer composer22 = (Composer) obj;
                if ((((Integer) obj2).intValue() & 3) != 2 || !composer22.getInserting()) {
                    androidx.compose.material3.z.b("分钟", null, ColorFactory.colorOf(4285231744L), 0, null, null, null, 0, null, null, 0, 0, false, 0, 0, null, null, composer22, 390, 0, 131066);
                    break;
                } else {
                    composer22.endDefaults();
                    break;
                }
            // Third copy of the invalid-email text from kind 8.
            case 24:
                Composer composer23 = (Composer) obj;
                if ((((Integer) obj2).intValue() & 3) != 2 || !composer23.getInserting()) {
                    androidx.compose.material3.z.b(DragCallback.stringResource(R.string.error_invalid_email, composer23), null, 0, 0, null, null, null, 0, null, null, 0, 0, false, 0, 0, null, null, composer23, 0, 0, 131070);
                    break;
                } else {
                    composer23.endDefaults();
                    break;
                }
            // Same as kind 13.
            case 25:
                Composer composer24 = (Composer) obj;
                if ((((Integer) obj2).intValue() & 3) != 2 || !composer24.getInserting()) {
                    androidx.compose.material3.z.b(DragCallback.stringResource(R.string.login_email_hint, composer24), null, 0, 0, null, null, null, 0, null, null, 0, 0, false, 0, 0, null, null, composer24, 0, 0, 131070);
                    break;
                } else {
                    composer24.endDefaults();
                    break;
                }
            case 26:
                Composer composer25 = (Composer) obj;
                if ((((Integer) obj2).intValue() & 3) != 2 || !composer25.getInserting()) {
                    androidx.compose.material3.z.b(DragCallback.stringResource(R.string.login_password_hint, composer25), null, 0, 0, null, null, null, 0, null, null, 0, 0, false, 0, 0, null, null, composer25, 0, 0, 131070);
                    break;
                } else {
                    composer25.endDefaults();
                    break;
                }
            // Login verification-code hint; this is the last composable kind.
            case 27:
                Composer composer26 = (Composer) obj;
                if ((((Integer) obj2).intValue() & 3) != 2 || !composer26.getInserting()) {
                    androidx.compose.material3.z.b(DragCallback.stringResource(R.string.login_verify_code_hint, composer26), null, 0, 0, null, null, null, 0, null, null, 0, 0, false, 0, 0, null, null, composer26, 0, 0, 131070);
                    break;
                } else {
                    composer26.endDefaults();
                    break;
                }
            // Adds one element to a context: the context comes first, the element second, and the
            // result is a CoroutineContext.
            case 28:
                CoroutineContext fVar = (CoroutineContext) obj;
                CoroutineContext.Element aVar2 = (CoroutineContext.Element) obj2;
                fVar.getClass();
                aVar2.getClass();
                // The element's own key is removed first, so an existing entry with the same key
                // is replaced rather than kept twice.
                CoroutineContext minusKey = fVar.minusKey(aVar2.getKey());
                EmptyCoroutineContext emptyContext = EmptyCoroutineContext.INSTANCE;
                if (minusKey != emptyContext) {
                    ContinuationInterceptor.Key cVar = ContinuationInterceptor.Key;
                    // An entry stored under ContinuationInterceptor.Key is kept last: it is pulled out
                    // and re-added after the element.
                    ContinuationInterceptor dVar = (ContinuationInterceptor) minusKey.get(cVar);
                    // With no interceptor, the element is simply appended after the rest.
                    if (dVar == null) {
                        return new CombinedContext(minusKey, aVar2);
                    }
                    CoroutineContext minusKey2 = minusKey.minusKey(cVar);
                    // If the interceptor was the only other entry, the result is the element
                    // followed by the interceptor.
                    if (minusKey2 == emptyContext) {
                        return new CombinedContext(aVar2, dVar);
                    }
                    return new CombinedContext(new CombinedContext(minusKey2, aVar2), dVar);
                }
                // The context was empty or held only an entry with the element's key. Example: N1
                // plus N2 under the same key gives N2 alone.
                return aVar2;
            // Any kind outside 0 to 28 ends here. The Boolean comes first and the String second,
            // but generate takes the String first; a null Boolean throws on unboxing.
            default:
                boolean booleanValue = (Boolean) obj;
                return TestDataManager.generate((String) obj2, booleanValue);
        }
        // Reached only by the composable kinds 2 to 27, which leave the switch through break.
        return unitValue;
    }
}
