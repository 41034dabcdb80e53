package unnamed;

import androidx.collection.IntObjectMap;
import androidx.compose.animation.core.DurationBasedAnimationSpec;
import androidx.compose.animation.core.Easing;
import androidx.compose.animation.core.KeyframesSpec;
import androidx.compose.animation.core.TwoWayConverter;
import androidx.compose.animation.core.VectorizedKeyframesSpec;

import java.util.LinkedHashMap;

import kotlin.Pair;

/**
 * Copies the occupied entries of an int-keyed table into a LinkedHashMap. Each value becomes a
 * pair of its converted value and its easing.
 */
public final class MapEntryCollector implements DurationBasedAnimationSpec {

    /**
     * Source of the keyframe table and the duration that vectorize reads.
     */
    public final KeyframesSpec.KeyframesSpecConfig wrapped;

    public MapEntryCollector(KeyframesSpec.KeyframesSpecConfig wrapped) {
        this.wrapped = wrapped;
    }

    @Override
    public final VectorizedKeyframesSpec vectorize(TwoWayConverter dualSource) {
        LinkedHashMap result = new LinkedHashMap();
        KeyframesSpec.KeyframesSpecConfig collection = this.wrapped;
        IntObjectMap table = collection.getKeyframes$animation_core_release();
        int[] keys = table.keys;
        Object[] values = table.values;
        long[] metadata = table.metadata;
        // Metadata holds one long per group of eight slots and the scan stops at length minus 2,
        // so a length below 2 leaves the map empty.
        int lastGroup = metadata.length - 2;

        if (lastGroup >= 0) {

            int group = 0;
            while (true) {
                long slots = metadata[group];

                // skip groups in which no slot is occupied
                if ((~slots << 7 & slots & -9187201950435737472L) != -9187201950435737472L) {
                    // Groups before the last scan all 8 slots, the last only 7: for group 2 of
                    // lastGroup 5, ~(2 - 5) is 2 and shifts to 0, giving 8, while at group 5 ~0 is
                    // -1 and shifts to 1, giving 7.
                    int slotCount = 8 - (~(group - lastGroup) >>> 31);

                    for (int slot = 0; slot < slotCount; ++slot) {
                        // The low byte belongs to the current slot; a value under 128 means it
                        // holds an entry.
                        if ((255L & slots) < 128L) {
                            // Eight slots per group, so group 3, slot 5 reads index 29.
                            int entryIndex = (group << 3) + slot;
                            int key = keys[entryIndex];

                            KeyframesSpec.KeyframeEntity entry = (KeyframesSpec.KeyframeEntity) values[entryIndex];

                            Integer boxedKey = key;
                            Object mapped = dualSource.getConvertToVector().invoke(entry.getValue$animation_core_release());

                            Easing transform = entry.getEasing$animation_core_release();

                            result.put(boxedKey, new Pair(mapped, transform));
                        }

                        // Bring the next slot's byte down into the low position.
                        slots >>= 8;
                    }

                    // Only the last group scans fewer than 8 slots, so this ends the walk after
                    // it.
                    if (slotCount != 8)
                        break;
                }

                if (group == lastGroup)
                    break;

                ++group;
            }
        }

        return new VectorizedKeyframesSpec(
                result,
                collection.getDurationMillis(),
                0
        );
    }
}
