/*
 * Room entity for one expense row, tied to a time record by recordId. Deleting that record deletes
 * its expenses through the foreign-key cascade, and the index keeps lookups by record from
 * scanning the table.
 */
package com.belletec.zhujienote.data

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * 费用（expenses 表），属于一条工时记录；receiptPath 为逗号分隔的票据路径
 */
@Entity(
    tableName = "expenses",
    foreignKeys = [ForeignKey(entity = TimeRecord::class, parentColumns = ["id"], childColumns = ["recordId"], onDelete = ForeignKey.CASCADE)],
    indices = [Index("recordId")]
)
data class Expense(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val recordId: Long,
    val description: String,
    val amount: Double,
    val expenseType: String,
    val receiptPath: String? = null,
    val createdAt: Long = System.currentTimeMillis()
)
