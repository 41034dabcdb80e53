/*
 * Holds one node of a pointer-input hit tree and its per-event cycle: processChanges copies
 * changes for pointers in pointerIds into relevantChanges with positions mapped through the
 * coordinator, updates enter and exit state and stores lastEvent; dispatchPass sends Initial,
 * recurses into children, then sends Main; dispatchFinalPass sends Final, recurses, then calls
 * endPass and resets. Both dispatch methods need lastEvent and coordinator set by an earlier
 * processChanges.
 */
package unnamed;

import androidx.compose.ui.input.pointer.PointerEventPass;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.EmptyList;
import androidx.compose.ui.node.DelegatingNode;

public final class PointerInputNode extends PointerNodeParent
{

	public final androidx.compose.ui.f modifierNode;
	/**
	 * Ids of pointers this node follows between events, kept in a long array that starts with room
	 * for two; only changes for these ids reach relevantChanges.
	 */
	public final PointerIdList pointerIds;
	/**
	 * This node's changes for the current event, keyed by pointer id; filled by processChanges and
	 * cleared at the end of dispatchFinalPass.
	 */
	public final PointerChangeMap relevantChanges;
	/**
	 * Set by processChanges and reset to null by dispatchFinalPass; the dispatch methods and the
	 * bounds test null-check it through getClass(), which throws NullPointerException on null.
	 */
	public androidx.compose.ui.node.p coordinator;
	public PointerEventBase lastEvent;
	/**
	 * wasIn is isIn as it stood at the last endPass; hasExited records whether the last finished
	 * event had type 5.
	 */
	public boolean wasIn;
	public boolean isIn;
	public boolean hasExited;

	public PointerInputNode( androidx.compose.ui.f node )
	{
		super( 1 );
		this.modifierNode = node;
		PointerIdList ids = new PointerIdList();
		ids.content = new long[2];
		pointerIds = ids;
		relevantChanges = new PointerChangeMap( 2 );
		hasExited = true;
		isIn = true;
	}

	@Override
	public final boolean processChanges( PointerChangeMap changes, LayoutCoordinatesLike layoutCoordinates, PreferenceHolder tracker, boolean isInBounds )
	{
		// The parent pass runs first; its result, childHit, later decides whether an unchanged
		// type-3 event may be dropped.
		boolean childHit = super.processChanges( changes, layoutCoordinates, tracker, isInBounds );

		androidx.compose.ui.f node = modifierNode;
		// When modifierNode.p is false nothing is copied or recorded and the node still reports
		// true.
		if( !node.p )
		{
			return true;
		}

		// Walks modifierNode and its delegates: each PointerHandler yields a coordinator, and a
		// DelegatingNode whose c_2 has the 16 flag set is expanded into its flagged delegates,
		// linked through f_2. Extra matches go on a queue created on first need.
		MutableItemList queue = null;
		while( node != null )
		{
			if( node instanceof PointerHandler )
			{
				// Overwritten for every handler, so after the walk coordinator belongs to the last
				// handler reached.
				coordinator = NodeUtils.findCoordinator( (PointerHandler) node, 16 );
			}
			else if( ( node.c_2 & 16 ) != 0 && node instanceof DelegatingNode )
			{

				androidx.compose.ui.f child = ( (DelegatingNode) node ).delegate;
				int count = 0;

				while( child != null )
				{
					if( ( child.c_2 & 16 ) != 0 )
					{
						++count;
						if( count == 1 )
						{
							node = child;
						}
						else
						{
							if( queue == null )
							{
								queue = new MutableItemList( new androidx.compose.ui.f[16] );
							}

							if( node != null )
							{
								queue.add( node );
								node = null;
							}

							queue.add( child );
						}
					}
					child = child.f_2;
				}

				if( count == 1 )
				{
					// a single matching delegate is visited next in place of the current node
					continue;
				}
			}

			node = NodeUtils.popNode( queue );
		}

		PointerIdList pointerIds = this.pointerIds;
		PointerChangeMap pointers = this.relevantChanges;
		int n = changes.size();

		// A change whose id is missing from pointerIds leaves labeled block j early and is not
		// copied.
		for( int i = 0; i < n; ++i )
		{
			long id = changes.keyAt( i );
			PointerChange change = (PointerChange) changes.valueAt( i );
			j:
			{
				int count = pointerIds.size;
				int j = 0;

				while( true )
				{
					if( j >= count )
					{
						break j;
					}

					if( ( (long[]) pointerIds.content )[j] == id )
					{
						break;
					}

					++j;
				}

				List origHistory = change.history;
				if( origHistory == null )
				{
					origHistory = EmptyList.INSTANCE;
				}

				int historySize = origHistory.size();
				List newHistory = new ArrayList( historySize );
				List origHistory2 = change.history;
				if( origHistory2 == null )
				{
					origHistory2 = EmptyList.INSTANCE;
				}

				int historyCount = origHistory2.size();

				// Each historical point keeps its uptime and originalPosition; only position goes
				// through coordinator.B with layoutCoordinates.
				for( int j2 = 0; j2 < historyCount; ++j2 )
				{
					HistoricalPoint historyPoint = (HistoricalPoint) origHistory2.get( j2 );
					long uptime = historyPoint.uptime;
					androidx.compose.ui.node.p nodeCoordinator = coordinator;
					nodeCoordinator.getClass();

					long position = nodeCoordinator.B( layoutCoordinates, historyPoint.position );
					long originalPosition = historyPoint.originalPosition;
					newHistory.add( new HistoricalPoint( uptime, position, originalPosition ) );
				}

				androidx.compose.ui.node.p nodeCoordinator = coordinator;
				nodeCoordinator.getClass();

				long previousPosition = nodeCoordinator.B( layoutCoordinates, change.previousPosition );

				nodeCoordinator = coordinator;
				nodeCoordinator.getClass();

				long position = nodeCoordinator.B( layoutCoordinates, change.position );
				// Rebuilt with mapped position, previousPosition and history; every other field
				// comes from the incoming change.
				PointerChange modifiedChange = new PointerChange( change.id, change.uptime, position, change.pressed, change
					.pressure, change.previousUptime, previousPosition, change.previousPressed, change.type, newHistory, change.scrollDelta, change.originalPosition );

				// consumed is not a constructor argument, so it is copied across separately.
				modifiedChange.consumed = change.consumed;
				pointers.put( id, modifiedChange );
			}
		}

		// No relevant changes: the node drops all ids and children and keeps its previous
		// lastEvent.
		if( pointers.size() == 0 )
		{
			pointerIds.size = 0;
			this.children.clear();
			return true;
		}

		// Removes ids absent from this event, walking backward so removeAt never shifts an entry
		// still to be checked; ids [7, 9, 4] with only 9 in changes end as [9].
		int size = pointerIds.size;
		int index = size - 1;
		if( size - 1 >= 0 )
		{
			do
			{
				if( changes.indexOfKey( ( (long[]) pointerIds.content )[index] ) < 0 )
				{
					pointerIds.removeAt( index );
				}
			}
			while( --index >= 0 );
		}

		int pCount = pointers.size();
		ArrayList<PointerChange> pointerInputChangeEventPointers = new ArrayList<>( pCount );

		pCount = pointers.size();

		for( int j = 0; j < pCount; ++j )
		{
			pointerInputChangeEventPointers.add( (PointerChange) pointers.valueAt( j ) );
		}

		PointerEventBase event = new PointerEventBase( pointerInputChangeEventPointers, tracker );
		int size2 = pointerInputChangeEventPointers.size();

		// Only the first change whose id the tracker reports as tracked drives the in/out state
		// below.
		PointerChange firstInBoundsChange = null;

		for( int j = 0; j < size2; ++j )
		{
			PointerChange each = pointerInputChangeEventPointers.get( j );
			if( tracker.isTracked( each.id ) )
			{
				firstInBoundsChange = each;
				break;
			}
		}

		update:
		if( firstInBoundsChange != null )
		{
			boolean isPressed = firstInBoundsChange.pressed;
			// Out of bounds always clears isIn; re-entry is only accepted while the pointer is or
			// was pressed and PointerChanges.isOutOfBounds is false against the coordinator's
			// constraints.
			if( !isInBounds )
			{
				this.isIn = false;
			}
			else if( !this.isIn && ( isPressed || firstInBoundsChange.previousPressed ) )
			{
				SizedLayout nodeCoordinator = coordinator;
				nodeCoordinator.getClass();
				this.isIn = !PointerChanges.isOutOfBounds( firstInBoundsChange, nodeCoordinator.constraints );
			}

			boolean isIn = this.isIn;
			boolean wasIn = this.wasIn;
			// When isIn flipped and the type is 3, 4 or 5, the event becomes 4 on entering and 5
			// on leaving, and the checks below are skipped.
			if( isIn != wasIn )
			{
				int eventType = event.type;
				if( eventType == 3 || eventType == 4 || eventType == 5 )
				{
					int type;
					if( isIn )
					{
						type = 4;
					}
					else
					{
						type = 5;
					}

					event.type = type;
					break update;
				}
			}

			// Otherwise a type 4 while already inside and not exited, or a type 5 while still
			// inside and pressed, is turned into type 3.
			int eventType = event.type;
			if( eventType == 4 && wasIn && !this.hasExited )
			{
				event.type = 3;
			}
			else if( eventType == 5 && isIn && isPressed )
			{
				event.type = 3;
			}
		}

		// With no child hit, a type-3 event whose changes match lastEvent in count and in position
		// at each index is stored but reported as false; two pointers at unchanged positions give
		// false.
		if( !childHit && event.type == 3 )
		{
			PointerEventBase oldEvent = this.lastEvent;
			if( oldEvent != null )
			{
				List oldChanges = oldEvent.changes;
				int oldCount = oldChanges.size();
				List newChanges = event.changes;
				boolean hasChanges = oldCount != newChanges.size();
				if( !hasChanges )
				{
					int changeCount = newChanges.size();

					for( int j = 0; j < changeCount; ++j )
					{
						PointerChange oldChange = (PointerChange) oldChanges.get( j );
						PointerChange newChange = (PointerChange) newChanges.get( j );
						if( !OffsetUtil.areEqual( oldChange.position, newChange.position ) )
						{
							hasChanges = true;
							break;
						}
					}

					if( !hasChanges )
					{
						this.lastEvent = event;
						return false;
					}
				}
			}
		}

		this.lastEvent = event;
		return true;
	}

	/**
	 * Ends a pass after the parent's: with no lastEvent it does nothing; otherwise it moves isIn
	 * into wasIn, drops released pointers that meet the rule below, and resets isIn.
	 */
	@Override
	public final void endPass( PreferenceHolder tracker )
	{
		super.endPass( tracker );
		PointerEventBase event = this.lastEvent;
		if( event == null )
		{
			return;
		}
		else
		{
			this.wasIn = this.isIn;
			List changes = event.changes;
			int count = changes.size();

			for( int i = 0; i < count; ++i )
			{
				PointerChange change = (PointerChange) changes.get( i );
				// A released pointer is dropped when it is untracked or the node is outside; only
				// its first matching id entry is removed.
				if( !change.pressed && ( !tracker.isTracked( change.id ) || !this.isIn ) )
				{
					PointerIdList pointerIds = this.pointerIds;
					long id = change.id;
					int size = pointerIds.size;

					for( int j = 0; j < size; ++j )
					{
						if( id == ( (long[]) pointerIds.content )[j] )
						{
							pointerIds.removeAt( j );
							break;
						}
					}
				}
			}

			this.isIn = false;

			this.hasExited = event.type == 5;
			return;
		}
	}

	/**
	 * Cancels depth first: every child subtree is cleared before onCancel reaches this node's own
	 * handlers; children must be PointerInputNode or the cast throws.
	 */
	public final void clearInputs()
	{
		MutableItemList childList = this.children;
		int childCount = childList.size;
		if( childCount > 0 )
		{
			Object[] items = childList.items;
			int i = 0;

			do
			{
				( (PointerInputNode) items[i] ).clearInputs();
				++i;
			}
			while( i < childCount );
		}

		androidx.compose.ui.f node = modifierNode;
		MutableItemList queue = null;
		while( node != null )
		{
			if( node instanceof PointerHandler )
			{
				( (PointerHandler) node ).onCancel();
			}
			else if( ( node.c_2 & 16 ) != 0 && node instanceof DelegatingNode )
			{
				androidx.compose.ui.f child = ( (DelegatingNode) node ).delegate;
				int count = 0;

				while( child != null )
				{
					if( ( child.c_2 & 16 ) != 0 )
					{
						++count;
						if( count == 1 )
						{
							node = child;
						}
						else
						{
							if( queue == null )
							{
								queue = new MutableItemList( new androidx.compose.ui.f[16] );
							}

							if( node != null )
							{
								queue.add( node );
								node = null;
							}

							queue.add( child );
						}
					}
					child = child.f_2;
				}

				if( count == 1 )
				{
					continue;
				}
			}

			node = NodeUtils.popNode( queue );
		}
	}


	/**
	 * Runs the Final pass: this node's handlers, then each child, with lastEvent and the
	 * coordinator's constraints; returns false when there were no relevant changes or
	 * modifierNode.p was false.
	 */
	public final boolean dispatchFinalPass( PreferenceHolder tracker )
	{
		PointerChangeMap pointers = relevantChanges;
		int count = pointers.size();
		boolean dispatched = false;
		if( count != 0 )
		{
			androidx.compose.ui.f node = modifierNode;
			if( node.p )
			{
				PointerEventBase eventBase = this.lastEvent;
				eventBase.getClass();
				SizedLayout nodeCoordinator = this.coordinator;
				nodeCoordinator.getClass();
				long bounds = nodeCoordinator.constraints;
				androidx.compose.ui.f current = node;
				MutableItemList queue = null;
				while( current != null )
				{
					if( current instanceof PointerHandler )
					{
						( (PointerHandler) current ).onPointerEvent( eventBase, PointerEventPass.Final, bounds );
					}
					else if( ( current.c_2 & 16 ) != 0 && current instanceof DelegatingNode )
					{
						androidx.compose.ui.f child = ( (DelegatingNode) current ).delegate;
						int childCount = 0;

						for( ; child != null; child = child.f_2 )
						{
							if( ( child.c_2 & 16 ) != 0 )
							{
								++childCount;
								if( childCount == 1 )
								{
									current = child;
								}
								else
								{
									if( queue == null )
									{
										queue = new MutableItemList( new androidx.compose.ui.f[16] );
									}

									if( current != null )
									{
										queue.add( current );
										current = null;
									}

									queue.add( child );
								}
							}
						}

						if( childCount == 1 )
						{
							continue;
						}
					}

					current = NodeUtils.popNode( queue );
				}

				// node.p is read again after the handlers have run; when false the children get no
				// Final pass.
				if( node.p )
				{
					MutableItemList childList = this.children;
					int size = childList.size;
					if( size > 0 )
					{
						Object[] items = childList.items;
						int i = 0;

						do
						{
							( (PointerInputNode) items[i] ).dispatchFinalPass( tracker );
						}
						while( ++i < size );
					}
				}
				dispatched = true;
			}
		}

		// Runs whether or not anything was dispatched, so every call ends the pass and resets
		// state; a later dispatch needs a new processChanges.
		endPass( tracker );
		pointers.clear();

		coordinator = null;
		return dispatched;
	}

	/**
	 * Returns false without dispatching when relevantChanges is empty or modifierNode.p is false;
	 * otherwise parents see Initial before and Main after their children, and isFinalDispatch is
	 * only passed down.
	 */
	public final boolean dispatchPass( PreferenceHolder tracker, boolean isFinalDispatch )
	{
		if( this.relevantChanges.size() == 0 )
		{
			return false;
		}

		androidx.compose.ui.f node = modifierNode;
		if( !node.p )
		{
			return false;
		}

		PointerEventBase eventBase = this.lastEvent;
		eventBase.getClass();
		SizedLayout nodeCoordinator = this.coordinator;
		nodeCoordinator.getClass();
		long bounds = nodeCoordinator.constraints;
		androidx.compose.ui.f current = node;
		MutableItemList queue = null;

		while( current != null )
		{
			if( current instanceof PointerHandler )
			{
				( (PointerHandler) current ).onPointerEvent( eventBase, PointerEventPass.Initial, bounds );
			}
			else if( ( current.c_2 & 16 ) != 0 && current instanceof DelegatingNode )
			{
				androidx.compose.ui.f child = ( (DelegatingNode) current ).delegate;
				int childCount = 0;

				for( ; child != null; child = child.f_2 )
				{
					if( ( child.c_2 & 16 ) != 0 )
					{
						++childCount;
						if( childCount == 1 )
						{
							current = child;
						}
						else
						{
							if( queue == null )
							{
								queue = new MutableItemList( new androidx.compose.ui.f[16] );
							}

							if( current != null )
							{
								queue.add( current );
								current = null;
							}

							queue.add( child );
						}
					}
				}

				if( childCount == 1 )
				{
					continue;
				}
			}

			current = NodeUtils.popNode( queue );
		}

		// node.p is rechecked before the children and before Main; either check failing skips that
		// step, yet the method still returns true.
		if( node.p )
		{
			MutableItemList childList = this.children;
			int count = childList.size;
			if( count > 0 )
			{
				Object[] items = childList.items;
				int i = 0;

				do
				{
					PointerInputNode child = (PointerInputNode) items[i];
					this.coordinator.getClass();
					child.dispatchPass( tracker, isFinalDispatch );
				}
				while( ++i < count );
			}
		}

		if( node.p )
		{
			MutableItemList mainQueue = null;
			while( node != null )
			{
				if( node instanceof PointerHandler )
				{
					( (PointerHandler) node ).onPointerEvent( eventBase, PointerEventPass.Main, bounds );
				}
				else if( ( node.c_2 & 16 ) != 0 && node instanceof DelegatingNode )
				{
					androidx.compose.ui.f child = ( (DelegatingNode) node ).delegate;
					int childCount = 0;

					for( ; child != null; child = child.f_2 )
					{
						if( ( child.c_2 & 16 ) != 0 )
						{
							++childCount;
							if( childCount == 1 )
							{
								node = child;
							}
							else
							{
								if( mainQueue == null )
								{
									mainQueue = new MutableItemList( new androidx.compose.ui.f[16] );
								}

								if( node != null )
								{
									mainQueue.add( node );
									node = null;
								}

								mainQueue.add( child );
							}
						}
					}

					if( childCount == 1 )
					{
						continue;
					}
				}

				node = NodeUtils.popNode( mainQueue );
			}
		}

		return true;
	}

	@Override
	public final String toString()
	{
		return "Node(pointerInputFilter=" + modifierNode + ", children=" + children + ", pointerIds=" + pointerIds
			+ ")";
	}
}
