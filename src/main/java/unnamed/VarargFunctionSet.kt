package unnamed

import androidx.compose.runtime.Composer
import kotlin.jvm.functions.Function3 as TriFunction
import kotlin.jvm.functions.Function4 as FourArgFunction
import kotlin.jvm.functions.Function5 as FiveArgFunction
import kotlin.jvm.functions.Function6 as SixArgFunction
import kotlin.jvm.functions.Function7 as SevenArgFunction
import kotlin.jvm.functions.Function8 as EightArgFunction
import kotlin.jvm.functions.Function9 as NineArgFunction
import kotlin.jvm.functions.Function13 as TenArgFunction
import kotlin.jvm.functions.Function14 as ElevenArgFunction
import kotlin.jvm.functions.Function15 as TwelveArgFunction
import kotlin.jvm.functions.Function16 as ThirteenArgFunction
import kotlin.jvm.functions.Function17 as FourteenArgFunction
import kotlin.jvm.functions.Function18 as FifteenArgFunction
import kotlin.jvm.functions.Function19 as SixteenArgFunction
import kotlin.jvm.functions.Function20 as SeventeenArgFunction
import kotlin.jvm.functions.Function21 as EighteenArgFunction

/**
 * One object implements every listed arity, so it can be invoked with 0 to 18 leading Any?
 * arguments. Each arity ends with Composer and then Int. From 10 leading arguments on
 * (TenArgFunction onward), a second Int follows Composer. The interface names do not give the
 * total parameter count: TenArgFunction takes ten Any?, then Composer, Int, Int. A new arity must
 * keep this trailing layout, or calls will not match the intended invoke overload.
 */
@KeepAnnotation
@VarargAnnotation
interface VarargFunctionSet :
    Function2<Composer, Int, Any?>,
    TriFunction<Any?, Composer, Int, Any?>,
    FourArgFunction<Any?, Any?, Composer, Int, Any?>,
    FiveArgFunction<Any?, Any?, Any?, Composer, Int, Any?>,
    SixArgFunction<Any?, Any?, Any?, Any?, Composer, Int, Any?>,
    SevenArgFunction<Any?, Any?, Any?, Any?, Any?, Composer, Int, Any?>,
    EightArgFunction<Any?, Any?, Any?, Any?, Any?, Any?, Composer, Int, Any?>,
    NineArgFunction<Any?, Any?, Any?, Any?, Any?, Any?, Any?, Composer, Int, Any?>,
    ParameterizedFunction<Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Composer, Int, Any?>,
    Function11<Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Composer, Int, Any?>,
    TenArgFunction<Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Composer, Int, Int, Any?>,
    ElevenArgFunction<
        Any?,
        Any?,
        Any?,
        Any?,
        Any?,
        Any?,
        Any?,
        Any?,
        Any?,
        Any?,
        Any?,
        Composer,
        Int,
        Int,
        Any?>,
    TwelveArgFunction<
        Any?,
        Any?,
        Any?,
        Any?,
        Any?,
        Any?,
        Any?,
        Any?,
        Any?,
        Any?,
        Any?,
        Any?,
        Composer,
        Int,
        Int,
        Any?>,
    ThirteenArgFunction<
        Any?,
        Any?,
        Any?,
        Any?,
        Any?,
        Any?,
        Any?,
        Any?,
        Any?,
        Any?,
        Any?,
        Any?,
        Any?,
        Composer,
        Int,
        Int,
        Any?>,
    FourteenArgFunction<
        Any?,
        Any?,
        Any?,
        Any?,
        Any?,
        Any?,
        Any?,
        Any?,
        Any?,
        Any?,
        Any?,
        Any?,
        Any?,
        Any?,
        Composer,
        Int,
        Int,
        Any?>,
    FifteenArgFunction<
        Any?,
        Any?,
        Any?,
        Any?,
        Any?,
        Any?,
        Any?,
        Any?,
        Any?,
        Any?,
        Any?,
        Any?,
        Any?,
        Any?,
        Any?,
        Composer,
        Int,
        Int,
        Any?>,
    SixteenArgFunction<
        Any?,
        Any?,
        Any?,
        Any?,
        Any?,
        Any?,
        Any?,
        Any?,
        Any?,
        Any?,
        Any?,
        Any?,
        Any?,
        Any?,
        Any?,
        Any?,
        Composer,
        Int,
        Int,
        Any?>,
    SeventeenArgFunction<
        Any?,
        Any?,
        Any?,
        Any?,
        Any?,
        Any?,
        Any?,
        Any?,
        Any?,
        Any?,
        Any?,
        Any?,
        Any?,
        Any?,
        Any?,
        Any?,
        Any?,
        Composer,
        Int,
        Int,
        Any?>,
    EighteenArgFunction<
        Any?,
        Any?,
        Any?,
        Any?,
        Any?,
        Any?,
        Any?,
        Any?,
        Any?,
        Any?,
        Any?,
        Any?,
        Any?,
        Any?,
        Any?,
        Any?,
        Any?,
        Any?,
        Composer,
        Int,
        Int,
        Any?>
