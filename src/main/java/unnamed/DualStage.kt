package unnamed

public interface DualStage<L, R, S> : TriArgProperty<L, R, S>, SequenceSource<S> {
    /**
     * A step is both a sequence builder and a three-argument function returning UnitValue.
     */
    public interface Step<L, R, S> : SequenceSource.SequenceBuilder<S>, TriFunction<L, R, S, UnitValue>
}
