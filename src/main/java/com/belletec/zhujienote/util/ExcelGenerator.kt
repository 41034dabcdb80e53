package com.belletec.zhujienote.util

import com.belletec.zhujienote.data.Expense
import com.belletec.zhujienote.data.TimeRecord
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Locale
import org.apache.poi.ss.usermodel.Sheet
import org.apache.poi.xssf.usermodel.XSSFWorkbook

/**
 * 用 Apache POI 生成报表用的 Excel (xlsx) 文件
 */
class ExcelGenerator {
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
    private val timeFormat = SimpleDateFormat("HH:mm", Locale.getDefault())

    private fun Sheet.addRow(values: List<Any?>) {
        val row = createRow(physicalNumberOfRows)
        values.forEachIndexed { index, value ->
            val cell = row.createCell(index)
            when (value) {
                is Number -> cell.setCellValue(value.toDouble())
                null -> cell.setBlank()
                else -> cell.setCellValue(value.toString())
            }
        }
    }

    private fun write(workbook: XSSFWorkbook, outputFile: File) {
        outputFile.parentFile?.mkdirs()
        FileOutputStream(outputFile).use { workbook.write(it) }
        workbook.close()
    }

    /**
     * 明细记录：每条工时记录一行，duration 以分钟计，金额 = 小时 × 费率，末行合计
     */
    fun generateRecordsExcel(records: List<TimeRecord>, projectNames: Map<Long, String>, outputFile: File) {
        val workbook = XSSFWorkbook()
        val sheet = workbook.createSheet("明细记录")
        sheet.addRow(listOf("日期", "项目", "事项", "工作内容", "开始时间", "结束时间", "时长(小时)", "费率(元/小时)", "金额(元)"))
        var totalHours = 0.0
        var totalAmount = 0.0
        for (record in records) {
            val hours = record.duration / 60.0
            val amount = hours * record.hourlyRate
            totalHours += hours
            totalAmount += amount
            sheet.addRow(listOf(
                dateFormat.format(record.startTime),
                record.projectId?.let { projectNames[it] } ?: "",
                record.clientCase,
                record.activityDescription,
                timeFormat.format(record.startTime),
                record.endTime?.let { timeFormat.format(it) },
                hours,
                record.hourlyRate,
                amount
            ))
        }
        sheet.addRow(listOf("合计", null, null, null, null, null, totalHours, null, totalAmount))
        write(workbook, outputFile)
    }

    /**
     * 费用明细：序号与票据 PDF 上标注的序号一致
     */
    fun generateExpensesExcel(
        expenses: List<Expense>,
        expenseIdToSequenceMap: Map<Long, Int>,
        recordProjectNames: Map<Long, String>,
        outputFile: File
    ) {
        val workbook = XSSFWorkbook()
        val sheet = workbook.createSheet("费用明细")
        sheet.addRow(listOf("序号", "日期", "项目", "费用类型", "说明", "金额(元)", "票据数"))
        for (expense in expenses) {
            sheet.addRow(listOf(
                expenseIdToSequenceMap[expense.id],
                dateFormat.format(expense.createdAt),
                recordProjectNames[expense.recordId] ?: "",
                expense.expenseType,
                expense.description,
                expense.amount,
                expense.receiptPath?.split(",")?.count { it.isNotBlank() } ?: 0
            ))
        }
        sheet.addRow(listOf("合计", null, null, null, null, expenses.sumOf { it.amount }, null))
        write(workbook, outputFile)
    }
}
