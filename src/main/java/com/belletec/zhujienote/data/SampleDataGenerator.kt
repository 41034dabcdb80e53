/*
 * Fills an AppDatabase with sample law-firm data through its DAOs, using four preset sets of
 * increasing size. Each set inserts a User first and then projects. In the larger sets,
 * sub-projects come next, followed by time records that store the returned project ids and
 * expenses that store the returned record ids, so this order must be kept for each reference to
 * exist. Time records take their name and rate from a project read back by id. Start and end times
 * are clamped against the current clock so records end before now. Randomness comes from Kotlin
 * range and list random() and the Double-range extension defined here.
 */
package com.belletec.zhujienote.data

import java.util.Calendar

/**
 * Math.random() is in [0, 1), so the result runs from start up to but not including endInclusive;
 * for 50.0..500.0 a draw of 0.5 gives 275.0.
 */
fun ClosedFloatingPointRange<Double>.random(): Double {
    val range = endInclusive - start
    return Math.random() * range + start
}

// Picks a random value on the grid start, start + step, ... within the range
private fun ClosedFloatingPointRange<Double>.random(step: Double = 1.0): Double {
    // Worked example: for 50.0..500.0 with a step of 50.0, range is 450 and steps is 9, so the
    // result is 50 + k*50 for a k in 0..9. toInt truncates, so for 1.0..2.5 with a step of 1.0
    // only 1.0 and 2.0 can come out.
    val range = endInclusive - start
    val steps = (range / step).toInt()
    return start + (0..steps).random() * step
}

/**
 * Holds no state; each method writes its whole set straight into the given database.
 */
class SampleDataGenerator {
    
    /**
     * 生成基础功能测试数据（8条时间记录）
     */
    suspend fun generateBasicDataSet(database: AppDatabase) {
        // 创建用户信息
        val userDao = database.userDao()
        // The id returned by insertUser is not kept, and no later row refers to the user.
        val defaultUser = User(
            firmName = "示例律师事务所",
            userName = "张三",
            email = "zhangsan@example.com",
            phone = "13800138000",
            wechatId = "zhangsan_wx"
        )
        userDao.insertUser(defaultUser)
        
        // 创建示例项目数据
        val projects = listOf(
            Project(
                name = "合同纠纷案",
                description = "处理客户A的合同纠纷案件",
                address = "北京市朝阳区",
                hourlyRate = 500.0,
                addDate = System.currentTimeMillis() - 30L * 24 * 3600 * 1000
            ),
            Project(
                name = "知识产权案",
                description = "处理客户B的知识产权案件",
                address = "上海市浦东新区",
                hourlyRate = 600.0,
                addDate = System.currentTimeMillis() - 20L * 24 * 3600 * 1000
            ),
            Project(
                name = "劳动纠纷案",
                description = "处理客户C的劳动纠纷案件",
                address = "广州市天河区",
                hourlyRate = 400.0,
                addDate = System.currentTimeMillis() - 10L * 24 * 3600 * 1000
            )
        )
        
        // Collects the rowids from insertProject so that time records can point at real projects.
        val projectIds = mutableListOf<Long>()
        val projectDao = database.projectDao()
        for (project in projects) {
            val projectId = projectDao.insertProject(project)
            projectIds.add(projectId)
        }
        
        // 创建时间记录（8条记录）
        val calendar = Calendar.getInstance()
        val today = System.currentTimeMillis()
        // The calendar starts seven days back and is moved forward one day before each use, so the
        // eight records land from six days ago up to one day ahead, before clamping.
        calendar.timeInMillis = today - 7L * 24 * 3600 * 1000 // 从一周前开始
        
        val timeDescriptions = listOf(
            "案件分析",
            "法律研究",
            "起草法律文件",
            "客户沟通",
            "法庭出庭",
            "证据整理",
            "合同审查",
            "法律咨询"
        )
        
        val recordIds = mutableListOf<Long>()
        val timeRecordDao = database.timeRecordDao()
        val expenseDao = database.expenseDao()
        
        for (i in 0 until 8) {
            // Adding one day per pass means record i falls i + 1 days after the starting point.
            calendar.add(Calendar.DAY_OF_MONTH, 1)
            // 开始时间不晚于两小时前
            val startTime = minOf(calendar.timeInMillis, today - 2L * 3600 * 1000)
            val durationMinutes = (30..240).random().toDouble() // 30分钟到4小时
            // Minutes are turned into milliseconds: 90 minutes gives 90 * 60 * 1000 = 5,400,000
            // ms.
            val plannedEndTime = startTime + (60.0 * durationMinutes * 1000.0).toLong()
            // 结束时间不超过当前时间和开始后6小时，且不早于开始后30分钟
            val latestEndTime = minOf(today - 1000L, startTime + 6L * 3600 * 1000)
            // The end is capped at one second before now and at six hours after the start, then
            // raised to at least thirty minutes after the start. Example: a start two hours ago
            // with 240 planned minutes ends one second before now, so the duration is about 119.98
            // minutes.
            val endTime = maxOf(minOf(plannedEndTime, latestEndTime), startTime + 30L * 60 * 1000)
            
            // Picks any of the three inserted ids, so one project can collect several records or
            // none.
            val projectId = projectIds.random()
            // The stored duration is recomputed from the clamped times, so it can differ from
            // durationMinutes.
            val actualDuration = (endTime - startTime) / 60000.0
            // The project is read back only for its name and rate; the fallbacks apply if the read
            // returns null.
            val projectData = projectDao.getProjectById(projectId)
            
            val timeRecord = TimeRecord(
                projectId = projectId,
                clientCase = projectData?.name ?: "未知项目",
                activityDescription = timeDescriptions.random(),
                startTime = startTime,
                endTime = endTime,
                duration = actualDuration,
                hourlyRate = projectData?.hourlyRate ?: 500.0,
                createdAt = startTime,
                updatedAt = startTime
            )
            
            val recordId = timeRecordDao.insertRecord(timeRecord)
            recordIds.add(recordId)
            
            // 每3条记录添加一条费用
            if (i % 3 == 0) {
                val expense = Expense(
                    recordId = recordId,
                    description = "差旅费用",
                    amount = (50.0..500.0).random(),
                    expenseType = listOf("交通", "住宿", "餐费", "其他").random(),
                    createdAt = startTime
                )
                expenseDao.insertExpense(expense)
            }
        }
    }
    
    /**
     * 生成空数据集（仅创建用户信息，无其他记录）
     */
    suspend fun generateEmptyDataSet(database: AppDatabase) {
        // 创建用户信息
        val userDao = database.userDao()
        val defaultUser = User(
            firmName = "空数据测试律所",
            userName = "测试用户",
            email = "test@example.com",
            phone = "13000000000",
            wechatId = "test_wx"
        )
        userDao.insertUser(defaultUser)
    }
    
    /**
     * 生成完整数据集（用户、项目、时间记录、费用）
     */
    suspend fun generateFullDataSet(database: AppDatabase) {
        // 创建用户信息
        val userDao = database.userDao()
        val defaultUser = User(
            firmName = "完整测试律师事务所",
            userName = "李四",
            email = "lisi@example.com",
            phone = "13900139000",
            wechatId = "lisi_wx"
        )
        userDao.insertUser(defaultUser)
        
        // 创建丰富的项目数据
        val projects = listOf(
            Project(name = "合同纠纷案", description = "处理客户A的合同纠纷案件", address = "北京市朝阳区", 
                hourlyRate = 500.0, addDate = System.currentTimeMillis() - 60L * 24 * 3600 * 1000),
            Project(name = "知识产权案", description = "处理客户B的知识产权案件", address = "上海市浦东新区", 
                hourlyRate = 600.0, addDate = System.currentTimeMillis() - 50L * 24 * 3600 * 1000),
            Project(name = "劳动纠纷案", description = "处理客户C的劳动纠纷案件", address = "广州市天河区", 
                hourlyRate = 400.0, addDate = System.currentTimeMillis() - 40L * 24 * 3600 * 1000),
            Project(name = "房产纠纷案", description = "处理客户D的房产纠纷案件", address = "深圳市南山区", 
                hourlyRate = 550.0, addDate = System.currentTimeMillis() - 30L * 24 * 3600 * 1000),
            Project(name = "婚姻家庭案", description = "处理客户E的婚姻家庭案件", address = "杭州市西湖区", 
                hourlyRate = 450.0, addDate = System.currentTimeMillis() - 20L * 24 * 3600 * 1000),
            Project(name = "公司法律顾问", description = "为F公司提供常年法律顾问服务", address = "成都市锦江区", 
                hourlyRate = 800.0, addDate = System.currentTimeMillis() - 10L * 24 * 3600 * 1000)
        )
        
        val projectIds = mutableListOf<Long>()
        val projectDao = database.projectDao()
        for (project in projects) {
            val id = projectDao.insertProject(project)
            projectIds.add(id)
        }
        
        // 添加25条时间记录
        val timeRecordDao = database.timeRecordDao()
        val calendar = Calendar.getInstance()
        val now = System.currentTimeMillis()
        // The calendar starts 60 days back, and each of the 25 passes moves it forward by 0 to 2
        // days, so records span at most 50 days before the clamp.
        calendar.timeInMillis = now - 60L * 24 * 3600 * 1000
        
        val descriptions = listOf(
            "案件分析", "法律研究", "起草法律文件", "客户沟通", "法庭出庭", 
            "证据整理", "合同审查", "法律咨询", "案件讨论", "文件归档",
            "法律意见书", "诉讼策略制定"
        )
        
        val recordIds = mutableListOf<Long>()
        
        // 添加费用数据
        val expenseDao = database.expenseDao()
        
        repeat(25) { index ->
            calendar.add(Calendar.DAY_OF_MONTH, (0..2).random())
            // 开始时间不晚于两小时前
            val startTime = minOf(calendar.timeInMillis, now - 2L * 3600 * 1000)
            // The longest draw of 360 minutes equals the six-hour cap applied below.
            val durationMinutes = (30..360).random().toDouble()
            val plannedEndTime = startTime + (60.0 * durationMinutes * 1000.0).toLong()
            
            val projectId = projectIds.random()
            val projectData = projectDao.getProjectById(projectId)
            
            // 结束时间不超过当前时间和开始后6小时，且不早于开始后30分钟
            val latestEndTime = minOf(now - 1000L, startTime + 6L * 3600 * 1000)
            val endTime = maxOf(minOf(plannedEndTime, latestEndTime), startTime + 30L * 60 * 1000)
            val actualDuration = (endTime - startTime) / 60000.0
            
            val record = TimeRecord(
                projectId = projectId,
                clientCase = projectData?.name ?: "未知项目",
                activityDescription = descriptions.random(),
                startTime = startTime,
                endTime = endTime,
                duration = actualDuration,
                hourlyRate = projectData?.hourlyRate ?: 500.0,
                createdAt = startTime,
                updatedAt = startTime
            )
            
            val recordId = timeRecordDao.insertRecord(record)
            recordIds.add(recordId)
            
            // 每2条时间记录添加1-3条费用
            if (index % 2 == 0) {
                val expenseCategories = listOf("交通", "住宿", "餐费", "其他")
                val expenseCount = (1..3).random()
                repeat(expenseCount) { expenseIndex ->
                    val category = expenseCategories.random()
                    // The description follows the drawn category, and any category other than the
                    // first three gets the generic name.
                    val expenseName = when (category) {
                        "交通" -> "出租车费用"
                        "住宿" -> "酒店住宿费"
                        "餐费" -> "商务餐费"
                        else -> "其他费用"
                    }
                    
                    val expense = Expense(
                        recordId = recordId,
                        description = expenseName,
                        amount = (30.0..800.0).random(),
                        expenseType = category,
                        createdAt = startTime + expenseIndex * 1000
                    )
                    expenseDao.insertExpense(expense)
                }
            }
        }
    }

    /**
     * 生成完整的测试数据集
     * 生成时间范围：最近60天
     */
    suspend fun generateFullTestDataSet(database: AppDatabase) {
        // Largest set: 8 projects, sub-projects for four of them, records spread over the last 60
        // days plus records for each day of the current week, and expenses on about 40% of all
        // records.
        val now = System.currentTimeMillis()
        val calendar = Calendar.getInstance()

        // 创建用户
        val userDao = database.userDao()
        val defaultUser = User(
            firmName = "样例法务中心",
            userName = "王五",
            email = "wangwu@firm.example",
            phone = "13800138000",
            wechatId = "wangwu_wx"
        )
        userDao.insertUser(defaultUser)

        // 从12个客户中随机选取8个创建项目
        val clientNames = listOf("北京科技有限公司", "上海贸易有限公司", "深圳投资管理有限公司", 
            "广州制造有限公司", "杭州互联网科技有限公司", "成都文化传媒有限公司", 
            "南京房地产有限公司", "武汉物流有限公司", "西安教育咨询有限公司",
            "重庆餐饮管理有限公司", "天津金融服务有限公司", "苏州电子科技有限公司")
        // shuffled().take(8) picks 8 distinct client names out of 12 in random order.
        val selectedClients = clientNames.shuffled().take(8)
        val projectDao = database.projectDao()
        val projectIds = mutableListOf<Long>()
        // 偶数序号的项目会创建子项目
        val projectIdsWithSubProjects = mutableSetOf<Long>()

        selectedClients.forEachIndexed { index, clientName ->
            val project = Project(
                name = clientName,
                description = "为${clientName}提供法律咨询服务",
                address = listOf("北京市", "上海市", "深圳市", "广州市")[index % 4],
                hourlyRate = ((400..800).random() / 50) * 50.0,
                addDate = now - (60 - index * 7) * 24 * 3600 * 1000L // 从60天前开始
            )
            val projectId = projectDao.insertProject(project)
            projectIds.add(projectId)
            // Indexes 0, 2, 4 and 6 pass, so exactly four projects get sub-projects.
            if (index % 2 == 0) {
                projectIdsWithSubProjects.add(projectId)
            }
        }

        // 为部分项目创建2-4个子项目（案件类型）
        val subProjectDao = database.subProjectDao()
        val caseTypes = listOf("合同纠纷", "知识产权纠纷", "劳动纠纷", "房产纠纷", 
            "婚姻家庭纠纷", "公司股权纠纷", "债务纠纷", "侵权纠纷")
        val subProjectIdsByProject = mutableMapOf<Long, List<Long>>()

        for (projectId in projectIdsWithSubProjects) {
            val subProjectIds = mutableListOf<Long>()
            val subProjectCount = (2..4).random()
            // shuffled().take keeps the case types within one project distinct.
            caseTypes.shuffled().take(subProjectCount).forEachIndexed { index, caseType ->
                val subProject = SubProject(
                    0L,
                    projectId,
                    caseType,
                    now - (45 - index * 10) * 24 * 3600 * 1000L,
                    (index * 15 + 30) * 24 * 3600 * 1000L + now,
                    ((400..800).random() / 50) * 50.0,
                    0.0,
                    "${caseType}相关法律事务",
                    now - (50 - index * 8) * 24 * 3600 * 1000L
                )
                val subProjectId = subProjectDao.insertSubProject(subProject)
                subProjectIds.add(subProjectId)
            }
            // Maps each parent id to its sub-project ids for the sub-project records and the
            // current-week records below.
            subProjectIdsByProject[projectId] = subProjectIds
        }

        // 创建法律时间记录（每个项目5-10条，随机时间）
        val timeRecordDao = database.timeRecordDao()
        val legalDescriptions = listOf(
            "案件分析", "法律研究", "起草法律文件", "客户沟通", "法庭出庭",
            "证据整理", "合同审查", "法律咨询", "案件讨论", "文件归档",
            "法律意见书", "诉讼策略制定", "调解谈判", "法律培训", "合规审查"
        )
        val recordIds = mutableListOf<Long>()

        projectIds.forEach { projectId ->
            val projectData = projectDao.getProjectById(projectId)
            val projectName = projectData?.name ?: "未知项目"
            val hourlyRate = projectData?.hourlyRate ?: 500.0
            val recordCount = (5..10).random() // 每个项目5-10条记录

            repeat(recordCount) {
                val daysAgo = (0..60).random() // 随机在最近60天内
                // Moving back whole days keeps the current time of day, and the two set calls then
                // replace only the hour and minute.
                calendar.timeInMillis = now - daysAgo * 24 * 3600 * 1000L
                // 设置为工作时间（上午9点到下午5点）
                calendar.set(Calendar.HOUR_OF_DAY, (9..17).random())
                calendar.set(Calendar.MINUTE, (0..59).random())

                val startTime = calendar.timeInMillis
                // 随机时长30分钟到4小时
                val durationMinutes = (30..240).random()
                // With daysAgo 0 and a start later today, for example 15:00 when it is now 10:00,
                // endTime is capped at now minus one second and falls before startTime.
                // actualDuration is then negative and the check below skips the record.
                val endTime = minOf(startTime + durationMinutes * 60 * 1000L, now - 1000L)
                val actualDuration = (endTime - startTime) / 60000.0

                if (actualDuration > 0) {
                    val record = TimeRecord(
                        projectId = projectId,
                        subProjectId = null,
                        clientCase = projectName,
                        activityDescription = legalDescriptions.random(),
                        startTime = startTime,
                        endTime = endTime,
                        duration = actualDuration,
                        hourlyRate = hourlyRate,
                        createdAt = startTime,
                        updatedAt = startTime
                    )
                    recordIds.add(timeRecordDao.insertRecord(record))
                }
            }
        }

        // 创建子项目时间记录（每个子项目3-7条）
        for ((projectId, subProjectIds) in subProjectIdsByProject) {
            val projectData = projectDao.getProjectById(projectId)
            val projectName = projectData?.name ?: "未知项目"

            subProjectIds.forEach { subProjectId ->
                val subProjectData = subProjectDao.getSubProjectById(subProjectId)
                val subProjectName = subProjectData?.name ?: "未知子项目"
                // The rate falls back first to the parent project's rate and then to 500.0.
                val hourlyRate = subProjectData?.hourlyRate ?: projectData?.hourlyRate ?: 500.0
                val recordCount = (3..7).random()

                repeat(recordCount) {
                    val daysAgo = (0..60).random()
                    calendar.timeInMillis = now - daysAgo * 24 * 3600 * 1000L
                    calendar.set(Calendar.HOUR_OF_DAY, (9..17).random())
                    calendar.set(Calendar.MINUTE, (0..59).random())

                    val startTime = calendar.timeInMillis
                    // 随机时长30分钟到3小时
                    val durationMinutes = (30..180).random()
                    val endTime = minOf(startTime + durationMinutes * 60 * 1000L, now - 1000L)
                    val actualDuration = (endTime - startTime) / 60000.0

                    if (actualDuration > 0) {
                        val record = TimeRecord(
                            projectId = projectId,
                            subProjectId = subProjectId,
                            clientCase = "$projectName - $subProjectName",
                            activityDescription = legalDescriptions.random(),
                            startTime = startTime,
                            endTime = endTime,
                            duration = actualDuration,
                            hourlyRate = hourlyRate,
                            createdAt = startTime,
                            updatedAt = startTime
                        )
                        recordIds.add(timeRecordDao.insertRecord(record))
                    }
                }
            }
        }

        // 创建本周每天的时间记录（每天1-3条）
        calendar.timeInMillis = now
        val dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK)
        // 距本周一的天数
        val daysSinceMonday = if (dayOfWeek == Calendar.SUNDAY) 6 else dayOfWeek - 2

        // The inclusive range covers today plus every earlier day back to Monday, for example
        // three days on a Wednesday.
        for (dayOffset in 0..daysSinceMonday) {
            val recordCount = (1..3).random()
            repeat(recordCount) {
                // The calendar is reset to now on each pass because earlier loops left it at
                // another date.
                calendar.timeInMillis = now
                calendar.add(Calendar.DAY_OF_MONTH, -dayOffset)
                calendar.set(Calendar.HOUR_OF_DAY, (9..17).random())
                calendar.set(Calendar.MINUTE, (0..59).random())
                val startTime = calendar.timeInMillis

                val projectId = projectIds.random()
                val projectData = projectDao.getProjectById(projectId)
                val projectName = projectData?.name ?: "未知项目"
                val hourlyRate = projectData?.hourlyRate ?: 500.0

                // 有子项目的项目随机选择是否记录到子项目
                val useSubProject = subProjectIdsByProject.containsKey(projectId) && (0..1).random() == 1
                val (subProjectId, recordName, recordProjectId) =
                    if (useSubProject && !subProjectIdsByProject[projectId].isNullOrEmpty()) {
                        val selectedSubProjectId = subProjectIdsByProject[projectId]!!.random()
                        val subProjectData = subProjectDao.getSubProjectById(selectedSubProjectId)
                        val subProjectName = subProjectData?.name ?: "未知子项目"
                        Triple(selectedSubProjectId, "$projectName - $subProjectName", projectId)
                    } else {
                        Triple(null, projectName, projectId)
                    }

                val durationMinutes = (30..180).random()
                // As above, a start later than now today produces a negative duration and is
                // skipped.
                val endTime = minOf(startTime + durationMinutes * 60 * 1000L, now - 1000L)
                val actualDuration = (endTime - startTime) / 60000.0

                if (actualDuration > 0) {
                    val record = TimeRecord(
                        projectId = recordProjectId,
                        subProjectId = subProjectId,
                        clientCase = recordName,
                        activityDescription = legalDescriptions.random(),
                        startTime = startTime,
                        endTime = endTime,
                        duration = actualDuration,
                        hourlyRate = hourlyRate,
                        createdAt = startTime,
                        updatedAt = startTime
                    )
                    recordIds.add(timeRecordDao.insertRecord(record))
                }
            }
        }

        // 为约40%的时间记录添加1-3条费用
        val expenseCategories = listOf("交通", "住宿", "餐费", "飞机票", "行政费用", "滴滴费用", "其他")
        val expenseNamesByCategory = mapOf(
            "交通" to listOf("出租车费用", "地铁费用", "公交费用"),
            "住宿" to listOf("酒店住宿费", "宾馆费用"),
            "餐费" to listOf("商务餐费", "工作餐费", "客户招待费"),
            "飞机票" to listOf("往返机票", "单程机票"),
            "行政费用" to listOf("法院费用", "公证费用", "文件复印费"),
            "滴滴费用" to listOf("滴滴打车", "网约车费用"),
            "其他" to listOf("其他费用", "杂项费用")
        )

        // The count rounds down: 57 records give 22.8, and 22 of them get expenses.
        val selectedRecordIds = recordIds.shuffled().take((recordIds.size * 0.4).toInt())

        val expenseDao = database.expenseDao()
        selectedRecordIds.forEach { recordId ->
            val record = timeRecordDao.getRecordById(recordId)
            if (record != null) {
                val expenseCount = (1..3).random()
                repeat(expenseCount) { index ->
                    val category = expenseCategories.random()
                    // Every listed category has names in the map, so the fallback list applies
                    // only to a category missing from it.
                    val expenseNames = expenseNamesByCategory[category] ?: listOf("其他费用")
                    val expenseName = expenseNames.random()

                    // Each amount is rounded down to its category's grid: a lodging draw of 737
                    // gives 737 / 50 * 50 = 700.0, and a transport draw of 123 gives 120.0.
                    val expenseAmount = when (category) {
                        "住宿" -> ((200..800).random() / 50 * 50).toDouble()
                        "交通", "滴滴费用" -> ((20..200).random() / 5 * 5).toDouble()
                        "餐费" -> ((50..500).random() / 10 * 10).toDouble()
                        "飞机票" -> ((500..3000).random() / 50 * 50).toDouble()
                        "行政费用" -> ((100..1000).random() / 50 * 50).toDouble()
                        else -> ((30..300).random() / 10 * 10).toDouble()
                    }

                    val expense = Expense(
                        recordId = recordId,
                        description = expenseName,
                        amount = expenseAmount,
                        expenseType = category,
                        createdAt = record.startTime + index * 1000
                    )
                    expenseDao.insertExpense(expense)
                }
            }
        }
    }
}
