/*
 * Stores one row's coefficients as a singly linked list laid over three parallel arrays:
 * variableIds and values hold each entry, and nextIndices links slot to slot, starting at head and
 * ending at -1. New entries are linked after the last entry with a smaller variable id, which
 * keeps the list in ascending id order. Inserts increment the variable's usageInRowCount and call
 * addToRow with the owning ArrayRow; removals decrement the count and call removeFromRow when
 * asked. Free slots come from tail and full, or from a scan for an id of -1, and the arrays double
 * in length when no slot is left. Positional reads walk the list from head, so each one costs time
 * linear in size.
 */
package constraint.solver;

import app.media.MessageFormatter;

import util.StringUtils;

import java.util.Arrays;

public final class ArrayLinkedVariables {
    public final Cache cache;
    /**
     * Current length of the three arrays; it is doubled when no free slot remains.
     */
    public int capacity = 8;
    /**
     * Set once tail reaches the last slot; after that, a new entry reuses the slot tail points at
     * if its id is -1, instead of taking tail + 1.
     */
    public boolean full = false;
    /**
     * Slot of the first entry, or -1 when the list is empty.
     */
    public int head = -1;
    /**
     * Variable id per slot; removeVariable writes -1 here to mark the slot as reusable.
     */
    public int[] variableIds = new int[8];
    public float[] values = new float[8];
    /**
     * Slot of the following entry; -1 ends the list.
     */
    public int[] nextIndices = new int[8];
    public final ArrayRow owner;
    /**
     * Number of linked entries; every walk stops after this many steps even if nextIndices would
     * lead further.
     */
    public int size = 0;
    /**
     * Highest slot handed out so far, used as the hint for the next free slot; -1 before the first
     * insert.
     */
    public int tail = -1;

    public ArrayLinkedVariables(ArrayRow row, Cache cache2) {
        this.owner = row;
        this.cache = cache2;
    }

    /**
     * Adds value to the variable's coefficient, merging it into an existing entry when there is
     * one. When the sum falls into the near-zero band, the entry is unlinked, and
     * removeFromDefinition decides whether the variable is told it left the row.
     */
    public final void addVariable(SolverVariable variable, float value, boolean removeFromDefinition) {
        // values this close to zero are treated as no change
        if (value > -0.001f && value < 0.001f) {
            return;
        }
        int i = this.head;
        ArrayRow row = this.owner;
        // With an empty list, the entry always goes into slot 0, whatever tail says.
        if (i == -1) {
            this.head = 0;
            this.values[0] = value;
            this.variableIds[0] = variable.id;
            this.nextIndices[0] = -1;
            variable.usageInRowCount++;
            variable.addToRow(row);
            this.size++;
            // tail grows only until the last slot; from then on full stays set.
            if (!this.full) {
                int i2 = this.tail + 1;
                this.tail = i2;
                if (i2 >= this.variableIds.length) {
                    this.full = true;
                    this.tail = this.variableIds.length - 1;
                }
            }
            return;
        }
        int current = i;
        int previous = -1;
        int count = 0;
        // Walks at most size entries. previous ends on the last entry whose id is smaller than the
        // new one, which is the insert point that keeps ascending id order.
        while (current != -1 && count < this.size) {
            int vIds = this.variableIds[current];
            int id = variable.id;
            if (vIds == id) {
                float sum = this.values[current] + value;
                // Example: 0.5 plus -0.4995 gives 0.0005, which is inside the band, so the sum is
                // snapped to 0 and the entry is unlinked below.
                if (sum > -0.001f && sum < 0.001f) {
                    sum = 0.0f;
                }
                this.values[current] = sum;
                if (sum == 0.0f) {
                    if (current == this.head) {
                        this.head = this.nextIndices[current];
                    } else {
                        int[] iArr = this.nextIndices;
                        iArr[previous] = iArr[current];
                    }
                    if (removeFromDefinition) {
                        variable.removeFromRow(row);
                    }
                    // Once the list is full, the freed slot becomes the next slot offered.
                    if (this.full) {
                        this.tail = current;
                    }
                    variable.usageInRowCount--;
                    this.size--;
                }
                return;
            }
            if (vIds < id) {
                previous = current;
            }
            current = this.nextIndices[current];
            count++;
        }
        // Picks a slot for a new entry: normally tail + 1; when full, the tail slot itself if its
        // id is -1, otherwise a position past the end.
        int current2 = this.tail + 1;
        if (this.full) {
            int i4 = this.tail;
            int[] iArr2 = this.variableIds;
            if (iArr2[i4] != -1) {
                current2 = iArr2.length;
            } else {
                current2 = i4;
            }
        }
        int currentSize = current2;
        int[] iArr3 = this.variableIds;
        // Past the end, but with fewer entries than slots: take the first slot whose id is -1.
        if (currentSize >= iArr3.length && this.size < iArr3.length) {
            for (int available = 0; available < iArr3.length; available++) {
                if (iArr3[available] == -1) {
                    currentSize = available;
                    break;
                }
            }
        }
        int[] iArr4 = this.variableIds;
        // No free slot: double every array and use the first new slot. Example: capacity 8 with
        // every slot taken gives slot 8, capacity 16 and, after the increment below, tail 8.
        if (currentSize >= iArr4.length) {
            currentSize = iArr4.length;
            this.capacity *= 2;
            this.full = false;
            this.tail = currentSize - 1;
            this.values = Arrays.copyOf(this.values, this.capacity);
            this.variableIds = Arrays.copyOf(this.variableIds, this.capacity);
            this.nextIndices = Arrays.copyOf(this.nextIndices, this.capacity);
        }
        this.variableIds[currentSize] = variable.id;
        this.values[currentSize] = value;
        // Link after the last smaller id, or become the new head when no smaller id exists.
        if (previous != -1) {
            int[] iArr5 = this.nextIndices;
            iArr5[currentSize] = iArr5[previous];
            iArr5[previous] = currentSize;
        } else {
            this.nextIndices[currentSize] = this.head;
            this.head = currentSize;
        }
        variable.usageInRowCount++;
        variable.addToRow(row);
        this.size++;
        if (!this.full) {
            this.tail++;
        }
        int i5 = this.tail;
        int[] iArr6 = this.variableIds;
        // Clamp tail to the last slot and set full, so later inserts go through the reuse path
        // above.
        if (i5 >= iArr6.length) {
            this.full = true;
            this.tail = iArr6.length - 1;
        }
    }

    /**
     * Tells every linked variable that it left the owner row, then resets head, tail, full and
     * size. The array contents stay in place, and the next insert starts again at slot 0.
     */
    public final void clear() {
        int current = this.head;
        int count = 0;
        while (current != -1 && count < this.size) {
            // Ids are resolved through cache.solverVariables; a null entry there is skipped.
            SolverVariable variable = this.cache.solverVariables[this.variableIds[current]];
            if (variable != null) {
                variable.removeFromRow(this.owner);
            }
            current = this.nextIndices[current];
            count++;
        }
        this.head = -1;
        this.tail = -1;
        this.full = false;
        this.size = 0;
    }

    /**
     * Returns the variable's coefficient, or 0 when the variable is not in the list.
     */
    public final float getVariableValue(SolverVariable variable) {
        int current = this.head;
        int count = 0;
        while (current != -1 && count < this.size) {
            if (this.variableIds[current] == variable.id) {
                return this.values[current];
            }
            current = this.nextIndices[current];
            count++;
        }
        return 0.0f;
    }

    public final int getSize() {
        return this.size;
    }

    /**
     * index counts list positions from head, not array slots; any index outside 0 to size - 1
     * gives null.
     */
    public final SolverVariable getVariableAt(int index) {
        int current = this.head;
        int count = 0;
        while (current != -1 && count < this.size) {
            if (count == index) {
                return this.cache.solverVariables[this.variableIds[current]];
            }
            current = this.nextIndices[current];
            count++;
        }
        return null;
    }

    /**
     * Same walk as getVariableAt, but gives the coefficient at list position index, or 0 when
     * index is out of range.
     */
    public final float getValueAt(int index) {
        int current = this.head;
        int count = 0;
        while (current != -1 && count < this.size) {
            if (count == index) {
                return this.values[current];
            }
            current = this.nextIndices[current];
            count++;
        }
        return 0.0f;
    }

    /**
     * Sets the coefficient instead of adding to it: an existing entry is overwritten, and a new
     * one is inserted in id order through the same slot search as addVariable. Unlike addVariable
     * there is no near-zero band; only an exact 0 removes the variable, and that removal calls
     * removeFromRow.
     */
    public final void putVariable(SolverVariable variable, float value) {
        if (value == 0.0f) {
            removeVariable(variable, true);
            return;
        }
        int i = this.head;
        ArrayRow row = this.owner;
        if (i == -1) {
            this.head = 0;
            this.values[0] = value;
            this.variableIds[0] = variable.id;
            this.nextIndices[0] = -1;
            variable.usageInRowCount++;
            variable.addToRow(row);
            this.size++;
            if (!this.full) {
                int i2 = this.tail + 1;
                this.tail = i2;
                if (i2 >= this.variableIds.length) {
                    this.full = true;
                    this.tail = this.variableIds.length - 1;
                }
            }
        } else {
            int current = i;
            int previous = -1;
            int count = 0;
            while (current != -1 && count < this.size) {
                int[] iArr = this.variableIds;
                int vIds = iArr[current];
                int id = variable.id;
                if (vIds == id) {
                    this.values[current] = value;
                    return;
                }
                if (iArr[current] < id) {
                    previous = current;
                }
                current = this.nextIndices[current];
                count++;
            }
            int current2 = this.tail + 1;
            if (this.full) {
                int i4 = this.tail;
                int[] iArr2 = this.variableIds;
                if (iArr2[i4] != -1) {
                    current2 = iArr2.length;
                } else {
                    current2 = i4;
                }
            }
            int currentSize = current2;
            int[] iArr3 = this.variableIds;
            if (currentSize >= iArr3.length && this.size < iArr3.length) {
                for (int available = 0; available < iArr3.length; available++) {
                    if (iArr3[available] == -1) {
                        currentSize = available;
                        break;
                    }
                }
            }
            int[] iArr4 = this.variableIds;
            if (currentSize >= iArr4.length) {
                currentSize = iArr4.length;
                this.capacity *= 2;
                this.full = false;
                this.tail = currentSize - 1;
                this.values = Arrays.copyOf(this.values, this.capacity);
                this.variableIds = Arrays.copyOf(this.variableIds, this.capacity);
                this.nextIndices = Arrays.copyOf(this.nextIndices, this.capacity);
            }
            this.variableIds[currentSize] = variable.id;
            this.values[currentSize] = value;
            if (previous != -1) {
                int[] iArr5 = this.nextIndices;
                iArr5[currentSize] = iArr5[previous];
                iArr5[previous] = currentSize;
            } else {
                this.nextIndices[currentSize] = this.head;
                this.head = currentSize;
            }
            variable.usageInRowCount++;
            variable.addToRow(row);
            this.size++;
            if (!this.full) {
                this.tail++;
            }
            int[] iArr6 = this.variableIds;
            // Filling every slot sets full even when tail has not yet reached the end.
            if (this.size >= iArr6.length) {
                this.full = true;
            }
            if (this.tail >= iArr6.length) {
                this.full = true;
                this.tail = iArr6.length - 1;
            }
        }
    }

    /**
     * Unlinks the variable and returns its old coefficient, or 0 when the variable is absent. The
     * slot's id becomes -1 so the free-slot search can reuse it.
     */
    public final float removeVariable(SolverVariable variable, boolean removeFromDefinition) {
        int current = this.head;
        if (current == -1) {
            return 0.0f;
        }
        int count = 0;
        // previous is moved at every step here, so it is always the entry just before current.
        int previous = -1;
        while (current != -1 && count < this.size) {
            if (this.variableIds[current] == variable.id) {
                if (current == this.head) {
                    this.head = this.nextIndices[current];
                } else {
                    int[] iArr = this.nextIndices;
                    iArr[previous] = iArr[current];
                }
                if (removeFromDefinition) {
                    variable.removeFromRow(this.owner);
                }
                variable.usageInRowCount--;
                this.size--;
                this.variableIds[current] = -1;
                if (this.full) {
                    this.tail = current;
                }
                // Only the id was cleared, so values[current] still holds the removed coefficient.
                return this.values[current];
            }
            previous = current;
            current = this.nextIndices[current];
            count++;
        }
        return 0.0f;
    }

    /**
     * Lists the entries in list order as " -> value : variable" pairs.
     */
    @Override
    public final String toString() {
        String str = "";
        int current = this.head;
        int count = 0;
        while (current != -1 && count < this.size) {
            StringBuilder sb = MessageFormatter.newBuilder(StringUtils.concat(str, " -> "));
            sb.append(this.values[current]);
            sb.append(" : ");
            StringBuilder sb2 = MessageFormatter.newBuilder(sb.toString());
            sb2.append(this.cache.solverVariables[this.variableIds[current]]);
            str = sb2.toString();
            current = this.nextIndices[current];
            count++;
        }
        return str;
    }
}
