package unnamed;

public interface CoroutineSpawner extends Flow {

    /**
     * Returns a Flow for the given context, capacity and block.
     */
    Flow spawn(KeyedItem context, int capacity, SpawnBlock block);
}
