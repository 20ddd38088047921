/*
 * Builds RouteForNavigation objects from JSON text held in this file, so that a complete route
 * with trace, instructions and attractions can be made without a routing call. Each Companion
 * extension hands one of the four JSON strings to fromJson. fromJson decodes the text into
 * RoutingResultDTO, turns each instruction DTO into a NavigationInstruction with a fixed spoken
 * phrase, and asks generateAttractionsFor for three attractions along the trace. Nothing is cached
 * or shared between calls: every call rebuilds the Json format, parses the string again and
 * returns a new RouteForNavigation.
 */
package pl.norririo.library.navigationEngine.extensionsForTesting

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.modules.SerializersModule
import pl.norririo.library.kotlinUtils.serialization.Serialization
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.navigationEngine.model.NavigationAttraction
import pl.norririo.library.navigationEngine.model.NavigationInstruction
import pl.norririo.library.navigationEngine.model.RouteForNavigation
import pl.norririo.library.presentationUtils.photo.Photo
import pl.norririo.library.presentationUtils.text.Text

/**
 * Decodes testJson, the shortest route here: 37 trace points and five instructions (four turns,
 * then a finish placed on the last trace point). Since fromJson parses again on every call,
 * callers get a new object each time and can change it freely. Its attractions land on trace
 * indices 9, 18 and 27, because 37 / 4 = 9.
 */
fun RouteForNavigation.Companion.forTest(): RouteForNavigation{
    // Any change to testJson changes this route. A malformed edit only shows up as an exception
    // from fromJson at runtime, not at compile time.
    return fromJson(testJson)
}
/**
 * Decodes testJson2, whose trace runs out to a point and then returns over the same points in
 * reverse order, so parts of the way are covered twice. Its instruction list also puts finish
 * entries in the middle, not only at the end.
 */
fun RouteForNavigation.Companion.forTestWithOverlapWay(): RouteForNavigation{
    // The 153 trace points in testJson2 give div = 38, so the attractions sit at indices 38, 76
    // and 114. All 16 instruction entries use known types, so none are dropped.
    return fromJson(testJson2)
}
/**
 * Decodes testJson3. It covers a similar overlapping way but adds roundabout, keepLeft,
 * stopReached and continueOn entries. This exercises every branch of asInstruction except Unknown,
 * KeepRight and the error branch.
 */
fun RouteForNavigation.Companion.forTestWithOverlapWayAndNewInstructions(): RouteForNavigation{
    // testJson3 has 161 trace points and 17 instructions. Each stopReached entry is followed by a
    // continueOn at exactly the same position, and both are kept as separate instructions.
    return fromJson(testJson3)
}

/**
 * Decodes testJson4, a 60-point route with many short turns, four roundabouts and two keepRight
 * entries. It is the only string here that uses keepRight.
 */
fun RouteForNavigation.Companion.forTestInBudapest(): RouteForNavigation{
    // 60 / 4 = 15, so the attractions of this route are placed at trace indices 15, 30 and 45.
    // Every coordinate triple in testJson4 has 0.0 as its third value.
    return fromJson(testJson4)
}
/**
 * The opt-in covers the polymorphicDefault call below, which kotlinx.serialization marks as
 * experimental. The function is top level and public, so any JSON string with the same shape can
 * be passed, not only the four held here. Parsing and conversion happen on every call, with no
 * caching.
 */
@OptIn(ExperimentalSerializationApi::class)
fun fromJson(json: String): RouteForNavigation {
    // The module is built inside the function, so a new Json format is created for every route
    // decoded. The shared settings from Serialization are combined with the extra default rule for
    // instruction subtypes.
    val jsonFormat =  Serialization.commonJsonWithSerializersModule(
        SerializersModule {
            // Instruction types without a known subtype are decoded as Unknown
            polymorphicDefault(NavigationInstructionDTO::class){
                // The lambda ignores which type name failed to match and always returns Unknown's
                // serializer. Without this default, kotlinx.serialization throws a
                // SerializationException on the first unregistered polymorphic type value, and the
                // whole route fails to decode instead of losing one instruction.
                NavigationInstructionDTO.Unknown.serializer()
            }
        }
    )
    // decodeFromString with the reified type parameter reads the complete RoutingResultDTO in one
    // pass. Malformed JSON, or data that does not fit the DTO, throws a SerializationException out
    // of fromJson; no partial route is returned. The indentation left in testJson and testJson2
    // (which skip trimIndent) does not matter, since whitespace between JSON tokens is ignored.
    val dto = jsonFormat.decodeFromString<RoutingResultDTO>(json)
    // Local extension, so it is visible only inside fromJson. It returns null for entries that
    // should not reach the route and throws for subtypes it has no branch for. Each spoken phrase
    // is a fixed Polish sentence wrapped in Text.Raw, with at most one DTO field filled in. The
    // position is copied across unchanged as the instruction location.
    fun NavigationInstructionDTO.asInstruction(): NavigationInstruction? {
        // The branches are listed by subtype, so adding a new NavigationInstructionDTO subtype
        // without a branch here reaches the else branch. That throws IllegalStateException and
        // stops the whole fromJson call. For Turn, the turnType is used twice: its string form is
        // put into the phrase, and asTurnType converts it for the turn field. ContinueOn, KeepLeft
        // and KeepRight replace a null name or text with an empty string, so a null and "" give
        // the same phrase with a trailing space. Roundabout puts its text in as it is.
        return when(this) {
            is NavigationInstructionDTO.Turn -> NavigationInstruction.Turn(
                speechText = Text.Raw("Zakręt ${this.turnType}"),
                location = this.position,
                turn = this.turnType.asTurnType()
            )
            is NavigationInstructionDTO.Finish -> NavigationInstruction.Finish(
                speechText = Text.Raw("Dotrzesz do celu"),
                location = this.position,
            )
            is NavigationInstructionDTO.Unknown -> null
            is NavigationInstructionDTO.ContinueOn -> NavigationInstruction.ContinueOn(
                speechText = Text.Raw("Kontynuuj na ${this.name ?: ""}"),
                location = this.position,
            )
            is NavigationInstructionDTO.KeepLeft -> NavigationInstruction.KeepLeft(
                speechText = Text.Raw("Trzymaj się lewej strony na ${this.text ?: ""}"),
                location = this.position,
            )
            is NavigationInstructionDTO.KeepRight -> NavigationInstruction.KeepRight(
                speechText = Text.Raw("Trzymaj się prawej strony na ${this.text ?: ""}"),
                location = this.position,
            )
            is NavigationInstructionDTO.Roundabout -> NavigationInstruction.Roundabout(
                speechText = Text.Raw("Na rondzie zjedź na ${this.text}"),
                location = this.position,
            )
            is NavigationInstructionDTO.StopReached -> NavigationInstruction.StopReached(
                speechText = Text.Raw("Przystanek"),
                location = this.position
            )
            else -> error("Something wrong")
        }
    }
    // The trace is passed through as decoded and also drives attraction placement. Instructions
    // keep their JSON order, and entries with repeated positions stay separate. For example,
    // testJson2 has two turns at the same point with a finish between them, and all three survive.
    // The resulting list can be shorter than the JSON list only by the entries that are dropped.
    return RouteForNavigation(
        trace = dto.trace,
        attractions = generateAttractionsFor(dto.trace),
        instructions = dto.instructions
            .filter { it !is NavigationInstructionDTO.Unknown }
            .mapNotNull {
            // Unknown entries are removed by the filter before this call, and any null that
            // asInstruction returns is discarded by mapNotNull. So an Unknown entry never becomes
            // an instruction. Other unmatched subtypes still throw inside this lambda.
            it.asInstruction()
        }
    )
}

// Places three demo attractions at the quarter points of the trace
fun generateAttractionsFor(trace: List<LatLngAlt>): List<NavigationAttraction> {
    // Integer division rounds down. With 37 points, div = 9; with 60 points, div = 15. With fewer
    // than four points, div is 0 and all three attractions share trace[0]. An empty trace makes
    // trace[0] throw IndexOutOfBoundsException. Since 3 * div is at most three quarters of the
    // size, the indices stay in range for any non-empty trace.
    val div = trace.size/4
    // The three photo addresses line up by position with the three attraction points: mapIndexed
    // uses the same index (0, 1 or 2) for both. Adding attraction points without adding entries
    // here would make photosUrl[index] throw.
    val photosUrl = listOf(
        "https://demo.photos.example/media/photos/45/original.jpg",
        "https://demo.photos.example/media/photos/46/original.jpg",
        "https://demo.photos.example/media/photos/41/original.jpg",
    )
    // The points are taken in trace order, so attraction 0 always comes no later along the trace
    // than 1, and 1 no later than 2. The names use the zero-based index, giving suffixes 0, 1 and
    // 2. For testJson these are points 9, 18 and 27. Every attraction shares the same icon address
    // and uses the trace point itself as its pathfinding value.
    return listOf(trace[div],trace[2*div],trace[3*div]).mapIndexed { index, latLngAlt ->
         NavigationAttraction(
            name = Text.Raw("Atrakcja nr $index"),
            photo = Photo.Url(photosUrl[index]),
            iconUrl = Photo.Url("https://demo.photos.example/media/category/19/icon-xxs.png"),
            pathfinding = latLngAlt
        )
    }
}
/**
 * JSON for the shortest route: a "trace" array of three-number points and an "instructions" array
 * of typed entries. Each instruction position equals a trace point. The four turns sit on trace
 * indices 2, 5, 19 and 34, and the finish is on the last point, index 36. It is used raw, without
 * trimIndent.
 */
val testJson = """
    {
            "trace": [
                [
                    49.999784437025,
                    19.999874129774245,
                    235.6290054321289
                ],
                [
                    49.9998747,
                    19.9995,
                    236.54800415039062
                ],
                [
                    49.9997591,
                    19.9980919,
                    240.0
                ],
                [
                    50.0003045,
                    19.9977708,
                    241.19400024414062
                ],
                [
                    50.00041,
                    19.9977445,
                    242.00900268554688
                ],
                [
                    50.0005079,
                    19.997763,
                    242.6999969482422
                ],
                [
                    50.0005678,
                    19.998528,
                    240.94000244140625
                ],
                [
                    50.0006334,
                    19.9987935,
                    240.7830047607422
                ],
                [
                    50.0008474,
                    19.9992568,
                    241.0760040283203
                ],
                [
                    50.0008964,
                    19.9994276,
                    239.406005859375
                ],
                [
                    50.0011912,
                    20.0011637,
                    236.09800720214844
                ],
                [
                    50.0012573,
                    20.0016418,
                    235.04600524902344
                ],
                [
                    50.0013025,
                    20.0033281,
                    228.70700073242188
                ],
                [
                    50.0013036,
                    20.0039912,
                    226.43600463867188
                ],
                [
                    50.001157,
                    20.0045108,
                    227.31199645996094
                ],
                [
                    50.0010991,
                    20.0046805,
                    229.7790069580078
                ],
                [
                    50.0010677,
                    20.0048359,
                    230.35400390625
                ],
                [
                    50.001122,
                    20.0049413,
                    228.5760040283203
                ],
                [
                    50.0011439,
                    20.0051196,
                    228.61900329589844
                ],
                [
                    50.001108,
                    20.005466,
                    234.3990020751953
                ],
                [
                    50.0012232,
                    20.005833,
                    233.18800354003906
                ],
                [
                    50.0018898,
                    20.0068586,
                    229.6510009765625
                ],
                [
                    50.001964,
                    20.0070474,
                    226.4290008544922
                ],
                [
                    50.0020059,
                    20.0072568,
                    225.3990020751953
                ],
                [
                    50.0020705,
                    20.0074499,
                    227.8300018310547
                ],
                [
                    50.0021831,
                    20.0076085,
                    226.17100524902344
                ],
                [
                    50.0022505,
                    20.007771,
                    225.00100708007812
                ],
                [
                    50.0022875,
                    20.0079755,
                    225.54400634765625
                ],
                [
                    50.002299,
                    20.0082979,
                    226.5030059814453
                ],
                [
                    50.0023735,
                    20.0087828,
                    225.51600646972656
                ],
                [
                    50.0024268,
                    20.0089682,
                    224.92999267578125
                ],
                [
                    50.0024405,
                    20.0092058,
                    224.74600219726562
                ],
                [
                    50.0025063,
                    20.0094608,
                    224.0570068359375
                ],
                [
                    50.0025436,
                    20.0096797,
                    224.84500122070312
                ],
                [
                    50.0025381,
                    20.0097718,
                    224.17799377441406
                ],
                [
                    50.0024199,
                    20.0098295,
                    226.1580047607422
                ],
                [
                    50.00199306830662,
                    20.009904447669435,
                    231.36900329589844
                ]
            ],
          
            "instructions": [
                {
                    "type": "turn",
                    "position": [
                        49.9997591,
                        19.9980919,
                        240.0
                    ],
                    "turn_type": "TURN_RIGHT",
                    "name": "Blacharska"
                },
                {
                    "type": "turn",
                    "position": [
                        50.0005079,
                        19.997763,
                        242.6999969482422
                    ],
                    "turn_type": "TURN_RIGHT",
                    "name": "Blacharska"
                },
                {
                    "type": "turn",
                    "position": [
                        50.001108,
                        20.005466,
                        234.3990020751953
                    ],
                    "turn_type": "TURN_SLIGHT_LEFT",
                    "name": ""
                },
                {
                    "type": "turn",
                    "position": [
                        50.0025381,
                        20.0097718,
                        224.17799377441406
                    ],
                    "turn_type": "TURN_RIGHT",
                    "name": ""
                },
                {
                    "type": "finish",
                    "position": [
                        50.00199306830662,
                        20.009904447669435,
                        231.36900329589844
                    ]
                }
            ]
        
    }
"""

/**
 * JSON for a 153-point route whose trace reaches a point and then repeats earlier points in
 * reverse order back along the same road. Sixteen instructions, all "turn" or "finish". Four of
 * them are finish entries spread through the list, and two turns share one position. fromJson
 * keeps every one of them, in order.
 */
val testJson2  = """ {
    "trace": [
      [
        50.35530252379522,
        20.027277251779445,
        305.7515106201172
      ],
      [
        50.3551629,
        20.0282235,
        307.47198486328125
      ],
      [
        50.3558689,
        20.02841,
        297.6319885253906
      ],
      [
        50.3560027,
        20.0284281,
        298.06500244140625
      ],
      [
        50.3559976,
        20.0284915,
        298.4949951171875
      ],
      [
        50.35588,
        20.02949,
        296.28399658203125
      ],
      [
        50.35631,
        20.02959,
        298.7699890136719
      ],
      [
        50.3562376,
        20.0301146,
        293.9580078125
      ],
      [
        50.3560235,
        20.0313573,
        296.6830139160156
      ],
      [
        50.3563268,
        20.0317028,
        290.9809875488281
      ],
      [
        50.3562358,
        20.0321662,
        295.87701416015625
      ],
      [
        50.3564296,
        20.0322665,
        297.1929931640625
      ],
      [
        50.356392,
        20.0324686,
        299.33099365234375
      ],
      [
        50.3564349,
        20.0324893,
        299.6059875488281
      ],
      [
        50.35625,
        20.03332,
        297.87200927734375
      ],
      [
        50.35552,
        20.0357,
        299.09600830078125
      ],
      [
        50.35535,
        20.03632,
        296.1780090332031
      ],
      [
        50.3553163,
        20.0365863,
        296.3190002441406
      ],
      [
        50.3553115,
        20.036987,
        294.37200927734375
      ],
      [
        50.3553493,
        20.0372314,
        294.9079895019531
      ],
      [
        50.3554636,
        20.0375833,
        291.07000732421875
      ],
      [
        50.35571,
        20.0381,
        293.9119873046875
      ],
      [
        50.35596,
        20.03873,
        285.77899169921875
      ],
      [
        50.3562341,
        20.0399692,
        285.92401123046875
      ],
      [
        50.3568288,
        20.0430198,
        281.1260070800781
      ],
      [
        50.356869,
        20.0437132,
        282.0799865722656
      ],
      [
        50.3569042,
        20.0441514,
        282.6910095214844
      ],
      [
        50.3569235,
        20.0444947,
        282.39300537109375
      ],
      [
        50.3568996,
        20.0452106,
        282.7909851074219
      ],
      [
        50.3574928,
        20.0692467,
        309.114013671875
      ],
      [
        50.3575956,
        20.0750935,
        323.67999267578125
      ],
      [
        50.3577055,
        20.0803391,
        331.75299072265625
      ],
      [
        50.357964,
        20.0827446,
        333.26300048828125
      ],
      [
        50.3579619,
        20.0831584,
        332.7640075683594
      ],
      [
        50.3578913,
        20.0832737,
        332.5400085449219
      ],
      [
        50.3578823,
        20.0834336,
        333.3550109863281
      ],
      [
        50.3579037,
        20.0835081,
        333.1960144042969
      ],
      [
        50.3579863,
        20.0836039,
        332.95599365234375
      ],
      [
        50.3580434,
        20.0840713,
        332.15399169921875
      ],
      [
        50.3580443,
        20.0844856,
        333.0199890136719
      ],
      [
        50.3580708,
        20.0849635,
        332.072998046875
      ],
      [
        50.3581208,
        20.0849975,
        332.0050048828125
      ],
      [
        50.3581589,
        20.0850586,
        332.7049865722656
      ],
      [
        50.3581822,
        20.0851737,
        332.5719909667969
      ],
      [
        50.3581723,
        20.0852627,
        332.4289855957031
      ],
      [
        50.3581407,
        20.0853383,
        332.2690124511719
      ],
      [
        50.3583095,
        20.0859169,
        331.802001953125
      ],
      [
        50.3583458,
        20.0861075,
        331.3380126953125
      ],
      [
        50.3583562,
        20.0865692,
        331.885009765625
      ],
      [
        50.3583184,
        20.0868277,
        331.77301025390625
      ],
      [
        50.3546372,
        20.1007634,
        319.35101318359375
      ],
      [
        50.3547141,
        20.1008046,
        319.3080139160156
      ],
      [
        50.3546372,
        20.1007634,
        319.35101318359375
      ],
      [
        50.3527351,
        20.1080337,
        326.3590087890625
      ],
      [
        50.3526024,
        20.1080189,
        326.37701416015625
      ],
      [
        50.3473826,
        20.1107359,
        315.0
      ],
      [
        50.3471964,
        20.1107877,
        315.0
      ],
      [
        50.3444756,
        20.1109561,
        316.4100036621094
      ],
      [
        50.3422192,
        20.1111844,
        308.8949890136719
      ],
      [
        50.3397634,
        20.1113788,
        312.927001953125
      ],
      [
        50.33693,
        20.11155,
        305.1029968261719
      ],
      [
        50.33488,
        20.11174,
        305.79998779296875
      ],
      [
        50.33435,
        20.11187,
        304.6830139160156
      ],
      [
        50.3330191,
        20.112447,
        302.6449890136719
      ],
      [
        50.3326305,
        20.1125322,
        302.9599914550781
      ],
      [
        50.3321028,
        20.1125645,
        302.2720031738281
      ],
      [
        50.3312432,
        20.1124874,
        307.97601318359375
      ],
      [
        50.3309718,
        20.1124101,
        307.802001953125
      ],
      [
        50.3304518,
        20.112132,
        308.6050109863281
      ],
      [
        50.3299918,
        20.1119661,
        309.62298583984375
      ],
      [
        50.3295363,
        20.1119241,
        308.75
      ],
      [
        50.3287019,
        20.11214,
        307.62200927734375
      ],
      [
        50.3278483,
        20.1124234,
        304.8030090332031
      ],
      [
        50.327255,
        20.1125313,
        304.39898681640625
      ],
      [
        50.3253824,
        20.1127274,
        301.43701171875
      ],
      [
        50.3251632,
        20.1126417,
        300.5790100097656
      ],
      [
        50.3236459,
        20.1117433,
        295.4469909667969
      ],
      [
        50.3233588,
        20.1113776,
        292.1210021972656
      ],
      [
        50.3231942,
        20.1109997,
        290.70001220703125
      ],
      [
        50.3225192,
        20.1096376,
        292.77398681640625
      ],
      [
        50.3208066,
        20.1070842,
        288.9590148925781
      ],
      [
        50.3204915,
        20.1061829,
        289.6440124511719
      ],
      [
        50.3200805,
        20.1040801,
        287.62701416015625
      ],
      [
        50.3194758,
        20.1013089,
        287.0350036621094
      ],
      [
        50.3193046,
        20.1017278,
        286.32501220703125
      ],
      [
        50.3190666,
        20.102857,
        281.6520080566406
      ],
      [
        50.3189296,
        20.103372,
        280.37701416015625
      ],
      [
        50.3188142,
        20.1036315,
        279.8909912109375
      ],
      [
        50.3187138,
        20.103786,
        279.7120056152344
      ],
      [
        50.3184793,
        20.1040196,
        279.7409973144531
      ],
      [
        50.3182897,
        20.1041404,
        281.0400085449219
      ],
      [
        50.317998159635266,
        20.10419899961331,
        280.3505096435547
      ],
      [
        50.3182897,
        20.1041404,
        281.0400085449219
      ],
      [
        50.3184793,
        20.1040196,
        279.7409973144531
      ],
      [
        50.3187138,
        20.103786,
        279.7120056152344
      ],
      [
        50.3188142,
        20.1036315,
        279.8909912109375
      ],
      [
        50.3189296,
        20.103372,
        280.37701416015625
      ],
      [
        50.3190666,
        20.102857,
        281.6520080566406
      ],
      [
        50.3193046,
        20.1017278,
        286.32501220703125
      ],
      [
        50.3194758,
        20.1013089,
        287.0350036621094
      ],
      [
        50.3196948,
        20.1009154,
        289.74700927734375
      ],
      [
        50.319869,
        20.1007389,
        286.7130126953125
      ],
      [
        50.3200529,
        20.1005968,
        292.3420104980469
      ],
      [
        50.32763,
        20.0975018,
        330.3110046386719
      ],
      [
        50.3281107,
        20.0972655,
        330.0360107421875
      ],
      [
        50.3284686,
        20.0970292,
        330.5790100097656
      ],
      [
        50.3285669,
        20.0969412,
        330.552001953125
      ],
      [
        50.3287213,
        20.0967379,
        330.5320129394531
      ],
      [
        50.3299988,
        20.0938019,
        325.0660095214844
      ],
      [
        50.3309987,
        20.0913986,
        333.7699890136719
      ],
      [
        50.33129,
        20.0905381,
        334.06298828125
      ],
      [
        50.3317247,
        20.0883945,
        334.35198974609375
      ],
      [
        50.3345188,
        20.0782236,
        338.4159851074219
      ],
      [
        50.3347325,
        20.0779103,
        336.62298583984375
      ],
      [
        50.3357926,
        20.076979,
        333.52301025390625
      ],
      [
        50.3360802,
        20.076507,
        331.9419860839844
      ],
      [
        50.3363952,
        20.075713,
        331.75799560546875
      ],
      [
        50.3367924,
        20.0746186,
        330.84600830078125
      ],
      [
        50.33735,
        20.07254,
        327.43798828125
      ],
      [
        50.33771,
        20.0716575,
        324.77801513671875
      ],
      [
        50.3389645,
        20.0695847,
        321.4800109863281
      ],
      [
        50.339956,
        20.0674518,
        314.2229919433594
      ],
      [
        50.3409147,
        20.0659283,
        321.7380065917969
      ],
      [
        50.3414899,
        20.0649413,
        313.7200012207031
      ],
      [
        50.3422156,
        20.0633105,
        314.4960021972656
      ],
      [
        50.3439352,
        20.0592478,
        329.1650085449219
      ],
      [
        50.3442971,
        20.0580748,
        330.4419860839844
      ],
      [
        50.3444391,
        20.0573033,
        329.0889892578125
      ],
      [
        50.34467,
        20.05625,
        329.6960144042969
      ],
      [
        50.34492,
        20.05563,
        327.31500244140625
      ],
      [
        50.34558,
        20.05437,
        332.6310119628906
      ],
      [
        50.34624,
        20.05295,
        334.15399169921875
      ],
      [
        50.34649,
        20.05215,
        333.3810119628906
      ],
      [
        50.34677673375046,
        20.05092586744998,
        333.78350830078125
      ],
      [
        50.34727,
        20.04882,
        334.1860046386719
      ],
      [
        50.34764,
        20.04702,
        331.42999267578125
      ],
      [
        50.34796,
        20.04522,
        330.4620056152344
      ],
      [
        50.34851,
        20.04299,
        326.87799072265625
      ],
      [
        50.34922,
        20.04027,
        320.739990234375
      ],
      [
        50.3497756,
        20.0409886,
        318.9010009765625
      ],
      [
        50.3504926,
        20.0417773,
        310.3330078125
      ],
      [
        50.3507497,
        20.0420524,
        312.6300048828125
      ],
      [
        50.3513655,
        20.0425844,
        303.5710144042969
      ],
      [
        50.352074,
        20.0431092,
        301.11700439453125
      ],
      [
        50.3524857,
        20.0433698,
        296.28900146484375
      ],
      [
        50.3532098,
        20.0437492,
        293.4209899902344
      ],
      [
        50.3538214,
        20.0440061,
        290.4200134277344
      ],
      [
        50.3542779,
        20.0441642,
        287.9939880371094
      ],
      [
        50.3552119,
        20.0443977,
        285.2770080566406
      ],
      [
        50.3554661,
        20.0444382,
        285.32501220703125
      ],
      [
        50.3566392,
        20.0444686,
        283.7239990234375
      ],
      [
        50.3569235,
        20.0444947,
        282.39300537109375
      ],
      [
        50.36101310019738,
        20.044444947370568,
        283.5845031738281
      ]
    ],
    "instructions": [
      {
        "type": "turn",
        "position": [
          50.3551629,
          20.0282235,
          307.47198486328125
        ],
        "turn_type": "TURN_LEFT",
        "name": "Józefa Piłsudskiego"
      },
      {
        "type": "turn",
        "position": [
          50.3560027,
          20.0284281,
          298.06500244140625
        ],
        "turn_type": "TURN_RIGHT",
        "name": ""
      },
      {
        "type": "turn",
        "position": [
          50.35588,
          20.02949,
          296.28399658203125
        ],
        "turn_type": "TURN_LEFT",
        "name": "Wesoła"
      },
      {
        "type": "turn",
        "position": [
          50.35631,
          20.02959,
          298.7699890136719
        ],
        "turn_type": "TURN_RIGHT",
        "name": "Targowa"
      },
      {
        "type": "turn",
        "position": [
          50.3562358,
          20.0321662,
          295.87701416015625
        ],
        "turn_type": "TURN_LEFT",
        "name": ""
      },
      {
        "type": "turn",
        "position": [
          50.3564296,
          20.0322665,
          297.1929931640625
        ],
        "turn_type": "TURN_RIGHT",
        "name": ""
      },
      {
        "type": "turn",
        "position": [
          50.3564349,
          20.0324893,
          299.6059875488281
        ],
        "turn_type": "TURN_RIGHT",
        "name": "Racławicka"
      },
      {
        "type": "turn",
        "position": [
          50.3546372,
          20.1007634,
          319.35101318359375
        ],
        "turn_type": "TURN_LEFT",
        "name": ""
      },
      {
        "type": "finish",
        "position": [
          50.3547141,
          20.1008046,
          319.3080139160156
        ]
      },
      {
        "type": "turn",
        "position": [
          50.3546372,
          20.1007634,
          319.35101318359375
        ],
        "turn_type": "TURN_LEFT",
        "name": "783"
      },
      {
        "type": "turn",
        "position": [
          50.3527351,
          20.1080337,
          326.3590087890625
        ],
        "turn_type": "TURN_RIGHT",
        "name": ""
      },
      {
        "type": "turn",
        "position": [
          50.3194758,
          20.1013089,
          287.0350036621094
        ],
        "turn_type": "TURN_SHARP_LEFT",
        "name": ""
      },
      {
        "type": "finish",
        "position": [
          50.317998159635266,
          20.10419899961331,
          280.3505096435547
        ]
      },
      {
        "type": "finish",
        "position": [
          50.34677673375046,
          20.05092586744998,
          333.78350830078125
        ]
      },
      {
        "type": "turn",
        "position": [
          50.34922,
          20.04027,
          320.739990234375
        ],
        "turn_type": "TURN_SHARP_RIGHT",
        "name": "7"
      },
      {
        "type": "finish",
        "position": [
          50.36101310019738,
          20.044444947370568,
          283.5845031738281
        ]
      }
    ]
  }"""

/**
 * JSON for a 161-point route with 17 instructions of six type values: continueOn, turn,
 * roundabout, keepLeft, stopReached and finish. Three stopReached entries each share their
 * position with the continueOn right after them. The first instruction sits on the first trace
 * point, and the finish sits on the last.
 */
val testJson3 = """{
      "trace": [
        [
          50.357134613690064,
          20.019308941214558,
          279.90850830078125
        ],
        [
          50.3571488,
          20.0194864,
          281.09600830078125
        ],
        [
          50.3571368,
          20.0198592,
          284.1000061035156
        ],
        [
          50.3570962,
          20.0201906,
          285.94500732421875
        ],
        [
          50.3571516,
          20.0202138,
          286.4460144042969
        ],
        [
          50.3570848,
          20.0206244,
          283.8580017089844
        ],
        [
          50.3568671,
          20.0217439,
          289.59100341796875
        ],
        [
          50.3562644,
          20.0237355,
          294.20001220703125
        ],
        [
          50.3562046,
          20.0240965,
          294.6610107421875
        ],
        [
          50.3561738,
          20.0244542,
          294.2860107421875
        ],
        [
          50.3561737,
          20.0247828,
          295.0409851074219
        ],
        [
          50.3562151,
          20.025213,
          295.9119873046875
        ],
        [
          50.3562307,
          20.0256246,
          297.8919982910156
        ],
        [
          50.3562234,
          20.0260491,
          298.5950012207031
        ],
        [
          50.3561578,
          20.0269429,
          299.1650085449219
        ],
        [
          50.3561608,
          20.0270468,
          298.4809875488281
        ],
        [
          50.356246,
          20.0274456,
          298.8039855957031
        ],
        [
          50.356176,
          20.0281386,
          297.760986328125
        ],
        [
          50.3562002,
          20.0282902,
          298.739013671875
        ],
        [
          50.3562529,
          20.0283592,
          297.6300048828125
        ],
        [
          50.3563418,
          20.0283694,
          297.4070129394531
        ],
        [
          50.356635,
          20.0283154,
          297.7640075683594
        ],
        [
          50.3567129,
          20.0283605,
          294.3450012207031
        ],
        [
          50.356798,
          20.0284499,
          295.1130065917969
        ],
        [
          50.3568572,
          20.028592,
          295.90899658203125
        ],
        [
          50.3568853,
          20.0287216,
          294.7950134277344
        ],
        [
          50.3568412,
          20.029534,
          293.2019958496094
        ],
        [
          50.3568081,
          20.0298477,
          293.0
        ],
        [
          50.3565633,
          20.0317713,
          289.9930114746094
        ],
        [
          50.3564772,
          20.0322894,
          287.5589904785156
        ],
        [
          50.35625,
          20.03332,
          291.3800048828125
        ],
        [
          50.355797,
          20.0348156,
          292.5849914550781
        ],
        [
          50.35552,
          20.0357,
          293.9779968261719
        ],
        [
          50.35535,
          20.03632,
          292.32000732421875
        ],
        [
          50.3553163,
          20.0365863,
          292.1319885253906
        ],
        [
          50.3553115,
          20.036987,
          289.3240051269531
        ],
        [
          50.3553493,
          20.0372314,
          289.0660095214844
        ],
        [
          50.3554636,
          20.0375833,
          289.36700439453125
        ],
        [
          50.35571,
          20.0381,
          285.01800537109375
        ],
        [
          50.35596,
          20.03873,
          283.6600036621094
        ],
        [
          50.3562341,
          20.0399692,
          283.0
        ],
        [
          50.3568288,
          20.0430198,
          284.0
        ],
        [
          50.356869,
          20.0437132,
          284.0
        ],
        [
          50.3568353,
          20.0441121,
          284.0
        ],
        [
          50.3568262,
          20.0444908,
          284.6449890136719
        ],
        [
          50.3568436,
          20.0448128,
          284.32598876953125
        ],
        [
          50.3568996,
          20.0452106,
          284.7969970703125
        ],
        [
          50.3572776,
          20.0602189,
          299.0
        ],
        [
          50.3574928,
          20.0692467,
          308.2950134277344
        ],
        [
          50.3575956,
          20.0750935,
          321.7699890136719
        ],
        [
          50.3577055,
          20.0803391,
          333.83599853515625
        ],
        [
          50.357964,
          20.0827446,
          335.0
        ],
        [
          50.3579619,
          20.0831584,
          335.4169921875
        ],
        [
          50.3578913,
          20.0832737,
          335.0870056152344
        ],
        [
          50.3578823,
          20.0834336,
          335.39801025390625
        ],
        [
          50.3579037,
          20.0835081,
          335.20098876953125
        ],
        [
          50.3579863,
          20.0836039,
          335.0060119628906
        ],
        [
          50.3580434,
          20.0840713,
          335.0
        ],
        [
          50.3580443,
          20.0844856,
          334.85101318359375
        ],
        [
          50.3579994,
          20.0849677,
          334.1159973144531
        ],
        [
          50.3579423,
          20.0850198,
          334.9280090332031
        ],
        [
          50.3579064,
          20.0851067,
          334.614013671875
        ],
        [
          50.3578995,
          20.0852097,
          334.2439880371094
        ],
        [
          50.3579259,
          20.0853127,
          334.46600341796875
        ],
        [
          50.3579658,
          20.0853703,
          334.45001220703125
        ],
        [
          50.3580166,
          20.0854003,
          334.4800109863281
        ],
        [
          50.3580708,
          20.0853982,
          334.5899963378906
        ],
        [
          50.3582593,
          20.0857487,
          334.2229919433594
        ],
        [
          50.3583095,
          20.0859169,
          334.0
        ],
        [
          50.3583458,
          20.0861075,
          334.0
        ],
        [
          50.3583562,
          20.0865692,
          333.40301513671875
        ],
        [
          50.3583184,
          20.0868277,
          333.0
        ],
        [
          50.3554576,
          20.0976273,
          321.2959899902344
        ],
        [
          50.3527351,
          20.1080337,
          326.0119934082031
        ],
        [
          50.3526024,
          20.1080189,
          326.0830078125
        ],
        [
          50.35201400756764,
          20.108325168868298,
          322.54150390625
        ],
        [
          50.3473826,
          20.1107359,
          319.0
        ],
        [
          50.3471964,
          20.1107877,
          318.16400146484375
        ],
        [
          50.3444756,
          20.1109561,
          316.5580139160156
        ],
        [
          50.3422192,
          20.1111844,
          310.0
        ],
        [
          50.3397634,
          20.1113788,
          314.1099853515625
        ],
        [
          50.33693,
          20.11155,
          307.41900634765625
        ],
        [
          50.33488,
          20.11174,
          308.8320007324219
        ],
        [
          50.33435,
          20.11187,
          308.9280090332031
        ],
        [
          50.3330191,
          20.112447,
          304.7030029296875
        ],
        [
          50.3326305,
          20.1125322,
          303.8840026855469
        ],
        [
          50.3321028,
          20.1125645,
          303.23199462890625
        ],
        [
          50.3312432,
          20.1124874,
          307.8590087890625
        ],
        [
          50.3309718,
          20.1124101,
          308.3349914550781
        ],
        [
          50.3304518,
          20.112132,
          309.6260070800781
        ],
        [
          50.3299918,
          20.1119661,
          309.9700012207031
        ],
        [
          50.3295363,
          20.1119241,
          310.0
        ],
        [
          50.3287019,
          20.11214,
          308.85101318359375
        ],
        [
          50.3278483,
          20.1124234,
          306.07000732421875
        ],
        [
          50.327255,
          20.1125313,
          304.89898681640625
        ],
        [
          50.3253824,
          20.1127274,
          304.17401123046875
        ],
        [
          50.3251632,
          20.1126417,
          303.8630065917969
        ],
        [
          50.3236459,
          20.1117433,
          294.81298828125
        ],
        [
          50.3233588,
          20.1113776,
          292.0799865722656
        ],
        [
          50.3231942,
          20.1109997,
          291.5979919433594
        ],
        [
          50.3225192,
          20.1096376,
          294.9119873046875
        ],
        [
          50.3208066,
          20.1070842,
          292.4410095214844
        ],
        [
          50.3204915,
          20.1061829,
          292.2229919433594
        ],
        [
          50.3200805,
          20.1040801,
          288.5320129394531
        ],
        [
          50.3194758,
          20.1013089,
          290.656005859375
        ],
        [
          50.3196948,
          20.1009154,
          292.3380126953125
        ],
        [
          50.319869,
          20.1007389,
          293.6990051269531
        ],
        [
          50.3200529,
          20.1005968,
          295.2309875488281
        ],
        [
          50.32126117604441,
          20.1001032583604,
          314.61549377441406
        ],
        [
          50.32763,
          20.0975018,
          334.0
        ],
        [
          50.3281107,
          20.0972655,
          334.79998779296875
        ],
        [
          50.3284686,
          20.0970292,
          334.0
        ],
        [
          50.3285669,
          20.0969412,
          334.83099365234375
        ],
        [
          50.3287213,
          20.0967379,
          333.54998779296875
        ],
        [
          50.3299988,
          20.0938019,
          331.9410095214844
        ],
        [
          50.3309987,
          20.0913986,
          337.9440002441406
        ],
        [
          50.33129,
          20.0905381,
          337.125
        ],
        [
          50.3317247,
          20.0883945,
          340.114990234375
        ],
        [
          50.3345188,
          20.0782236,
          338.3370056152344
        ],
        [
          50.3347325,
          20.0779103,
          337.4840087890625
        ],
        [
          50.3357926,
          20.076979,
          332.37701416015625
        ],
        [
          50.3360802,
          20.076507,
          331.489013671875
        ],
        [
          50.3363952,
          20.075713,
          330.97698974609375
        ],
        [
          50.3367924,
          20.0746186,
          329.2030029296875
        ],
        [
          50.33735,
          20.07254,
          327.4620056152344
        ],
        [
          50.33771,
          20.0716575,
          325.2430114746094
        ],
        [
          50.3389645,
          20.0695847,
          323.8609924316406
        ],
        [
          50.339956,
          20.0674518,
          319.1839904785156
        ],
        [
          50.3409147,
          20.0659283,
          321.3160095214844
        ],
        [
          50.3414899,
          20.0649413,
          320.84600830078125
        ],
        [
          50.3422156,
          20.0633105,
          319.16400146484375
        ],
        [
          50.3439352,
          20.0592478,
          331.4150085449219
        ],
        [
          50.3442971,
          20.0580748,
          331.89801025390625
        ],
        [
          50.3444391,
          20.0573033,
          330.4159851074219
        ],
        [
          50.34467,
          20.05625,
          331.5920104980469
        ],
        [
          50.3448361,
          20.0558556,
          333.8389892578125
        ],
        [
          50.34492,
          20.05563,
          333.4630126953125
        ],
        [
          50.34558,
          20.05437,
          334.9339904785156
        ],
        [
          50.34624,
          20.05295,
          337.17498779296875
        ],
        [
          50.34649,
          20.05215,
          337.8340148925781
        ],
        [
          50.34727,
          20.04882,
          336.5450134277344
        ],
        [
          50.34764,
          20.04702,
          335.2699890136719
        ],
        [
          50.34796,
          20.04522,
          334.7909851074219
        ],
        [
          50.34851,
          20.04299,
          333.01300048828125
        ],
        [
          50.34922,
          20.04027,
          326.9490051269531
        ],
        [
          50.3497756,
          20.0409886,
          321.5920104980469
        ],
        [
          50.3503450439948,
          20.04161498839428,
          318.8710021972656
        ],
        [
          50.3507497,
          20.0420524,
          313.385986328125
        ],
        [
          50.3513655,
          20.0425844,
          308.5559997558594
        ],
        [
          50.352074,
          20.0431092,
          300.8030090332031
        ],
        [
          50.3524857,
          20.0433698,
          299.2040100097656
        ],
        [
          50.3532098,
          20.0437492,
          293.4930114746094
        ],
        [
          50.3538214,
          20.0440061,
          290.739990234375
        ],
        [
          50.3542779,
          20.0441642,
          289.5899963378906
        ],
        [
          50.3552119,
          20.0443977,
          287.2359924316406
        ],
        [
          50.3554661,
          20.0444382,
          287.3139953613281
        ],
        [
          50.3566392,
          20.0444686,
          285.0
        ],
        [
          50.3569235,
          20.0444947,
          284.93798828125
        ],
        [
          50.36413,
          20.04441,
          290.2550048828125
        ],
        [
          50.3648308,
          20.0445183,
          294.7340087890625
        ],
        [
          50.366267951192576,
          20.044833741236904,
          301.45001220703125
        ]
      ],
      "instructions": [
        {
          "type": "continueOn",
          "position": [
            50.357134613690064,
            20.019308941214558,
            279.90850830078125
          ],
          "name": ""
        },
        {
          "type": "turn",
          "position": [
            50.3570962,
            20.0201906,
            285.94500732421875
          ],
          "turn_type": "TURN_LEFT",
          "name": ""
        },
        {
          "type": "turn",
          "position": [
            50.3571516,
            20.0202138,
            286.4460144042969
          ],
          "turn_type": "TURN_RIGHT",
          "name": "Henryka Sienkiewicza"
        },
        {
          "type": "roundabout",
          "position": [
            50.356246,
            20.0274456,
            298.8039855957031
          ],
          "text": "Racławicka"
        },
        {
          "type": "keepLeft",
          "position": [
            50.3568353,
            20.0441121,
            284.0
          ],
          "text": "Racławicka"
        },
        {
          "type": "roundabout",
          "position": [
            50.3579619,
            20.0831584,
            335.4169921875
          ],
          "text": "783"
        },
        {
          "type": "roundabout",
          "position": [
            50.3579994,
            20.0849677,
            334.1159973144531
          ],
          "text": "783"
        },
        {
          "type": "turn",
          "position": [
            50.3527351,
            20.1080337,
            326.0119934082031
          ],
          "turn_type": "TURN_RIGHT",
          "name": ""
        },
        {
          "type": "stopReached",
          "position": [
            50.35201400756764,
            20.108325168868298,
            322.54150390625
          ]
        },
        {
          "type": "continueOn",
          "position": [
            50.35201400756764,
            20.108325168868298,
            322.54150390625
          ],
          "name": ""
        },
        {
          "type": "turn",
          "position": [
            50.3194758,
            20.1013089,
            290.656005859375
          ],
          "turn_type": "TURN_RIGHT",
          "name": ""
        },
        {
          "type": "stopReached",
          "position": [
            50.32126117604441,
            20.1001032583604,
            314.61549377441406
          ]
        },
        {
          "type": "continueOn",
          "position": [
            50.32126117604441,
            20.1001032583604,
            314.61549377441406
          ],
          "name": ""
        },
        {
          "type": "turn",
          "position": [
            50.34922,
            20.04027,
            326.9490051269531
          ],
          "turn_type": "TURN_SHARP_RIGHT",
          "name": "7"
        },
        {
          "type": "stopReached",
          "position": [
            50.3503450439948,
            20.04161498839428,
            318.8710021972656
          ]
        },
        {
          "type": "continueOn",
          "position": [
            50.3503450439948,
            20.04161498839428,
            318.8710021972656
          ],
          "name": "7"
        },
        {
          "type": "finish",
          "position": [
            50.366267951192576,
            20.044833741236904,
            301.45001220703125
          ]
        }
      ]
 }""".trimIndent()

/**
 * JSON for a 60-point route with 32 instructions: 25 turns, four roundabouts, two keepRight
 * entries with empty text, and one finish on the last trace point. Trace indices 12 and 14 hold
 * the same point on either side of index 13, so the way turns back on itself there.
 */
val testJson4 = """{
    "trace": [
      [
        47.48707589799997,
        19.06336626821779,
        0.0
      ],
      [
        47.4881492,
        19.0625994,
        0.0
      ],
      [
        47.4881001,
        19.0608335,
        0.0
      ],
      [
        47.4884572,
        19.0604844,
        0.0
      ],
      [
        47.4884991,
        19.0604144,
        0.0
      ],
      [
        47.4885715,
        19.0602848,
        0.0
      ],
      [
        47.4888189,
        19.0600508,
        0.0
      ],
      [
        47.4892312,
        19.0597758,
        0.0
      ],
      [
        47.4888278,
        19.0591513,
        0.0
      ],
      [
        47.489505,
        19.0585713,
        0.0
      ],
      [
        47.4898793,
        19.0581738,
        0.0
      ],
      [
        47.4896583,
        19.0579198,
        0.0
      ],
      [
        47.4893874,
        19.0575074,
        0.0
      ],
      [
        47.48936896206769,
        19.05748541069814,
        0.0
      ],
      [
        47.4893874,
        19.0575074,
        0.0
      ],
      [
        47.48969,
        19.0572307,
        0.0
      ],
      [
        47.489998,
        19.0569918,
        0.0
      ],
      [
        47.490512,
        19.0566438,
        0.0
      ],
      [
        47.4907874,
        19.0563964,
        0.0
      ],
      [
        47.490855,
        19.0566731,
        0.0
      ],
      [
        47.4918483,
        19.0566107,
        0.0
      ],
      [
        47.4919426,
        19.0565965,
        0.0
      ],
      [
        47.4920121,
        19.0565559,
        0.0
      ],
      [
        47.4921081,
        19.0567211,
        0.0
      ],
      [
        47.4921879,
        19.0567982,
        0.0
      ],
      [
        47.4927289,
        19.0562401,
        0.0
      ],
      [
        47.4930791,
        19.0558518,
        0.0
      ],
      [
        47.4931005,
        19.0559009,
        0.0
      ],
      [
        47.4931498,
        19.0558478,
        0.0
      ],
      [
        47.4933068,
        19.0556735,
        0.0
      ],
      [
        47.4933653,
        19.055882,
        0.0
      ],
      [
        47.4933909,
        19.0558667,
        0.0
      ],
      [
        47.4934113,
        19.0558544,
        0.0
      ],
      [
        47.4934432,
        19.055998,
        0.0
      ],
      [
        47.493424,
        19.056009,
        0.0
      ],
      [
        47.4933997,
        19.0560229,
        0.0
      ],
      [
        47.4935036,
        19.0564743,
        0.0
      ],
      [
        47.494055577744874,
        19.056195584074388,
        0.0
      ],
      [
        47.4944323,
        19.0559684,
        0.0
      ],
      [
        47.4945082,
        19.0558994,
        0.0
      ],
      [
        47.4946036,
        19.0557072,
        0.0
      ],
      [
        47.494869,
        19.055057,
        0.0
      ],
      [
        47.4952549,
        19.0540569,
        0.0
      ],
      [
        47.4950634,
        19.0538791,
        0.0
      ],
      [
        47.4948341,
        19.0535125,
        0.0
      ],
      [
        47.4951488,
        19.0531041,
        0.0
      ],
      [
        47.4957457,
        19.0524162,
        0.0
      ],
      [
        47.4958055,
        19.0523664,
        0.0
      ],
      [
        47.4958403,
        19.0523041,
        0.0
      ],
      [
        47.4965223,
        19.0519576,
        0.0
      ],
      [
        47.4974216,
        19.0517288,
        0.0
      ],
      [
        47.4975536,
        19.0517008,
        0.0
      ],
      [
        47.4975952,
        19.0518447,
        0.0
      ],
      [
        47.4977837,
        19.0518074,
        0.0
      ],
      [
        47.4978758,
        19.0519737,
        0.0
      ],
      [
        47.4979306,
        19.0519963,
        0.0
      ],
      [
        47.49794,
        19.0520803,
        0.0
      ],
      [
        47.4980445,
        19.0528955,
        0.0
      ],
      [
        47.4982519,
        19.0528457,
        0.0
      ],
      [
        47.49828234648748,
        19.053189499755636,
        0.0
      ]
    ],
    "instructions": [
      {
        "type": "roundabout",
        "position": [
          47.48707589799997,
          19.06336626821779,
          0.0
        ],
        "text": "Ráday utca"
      },
      {
        "type": "turn",
        "position": [
          47.4881492,
          19.0625994,
          0.0
        ],
        "turn_type": "TURN_LEFT",
        "name": "Török Pál utca"
      },
      {
        "type": "turn",
        "position": [
          47.4881001,
          19.0608335,
          0.0
        ],
        "turn_type": "TURN_RIGHT",
        "name": "Lónyay utca"
      },
      {
        "type": "turn",
        "position": [
          47.4892312,
          19.0597758,
          0.0
        ],
        "turn_type": "TURN_SHARP_LEFT",
        "name": "Bástya utca"
      },
      {
        "type": "turn",
        "position": [
          47.4888278,
          19.0591513,
          0.0
        ],
        "turn_type": "TURN_SHARP_RIGHT",
        "name": "Fejér György utca"
      },
      {
        "type": "turn",
        "position": [
          47.4898793,
          19.0581738,
          0.0
        ],
        "turn_type": "TURN_SHARP_LEFT",
        "name": "Szerb utca"
      },
      {
        "type": "turn",
        "position": [
          47.4893874,
          19.0575074,
          0.0
        ],
        "turn_type": "TURN_LEFT",
        "name": "Veres Pálné utca"
      },
      {
        "type": "turn",
        "position": [
          47.4907874,
          19.0563964,
          0.0
        ],
        "turn_type": "TURN_RIGHT",
        "name": "Papnövelde utca"
      },
      {
        "type": "turn",
        "position": [
          47.490855,
          19.0566731,
          0.0
        ],
        "turn_type": "TURN_LEFT",
        "name": "Cukor utca"
      },
      {
        "type": "turn",
        "position": [
          47.4920121,
          19.0565559,
          0.0
        ],
        "turn_type": "TURN_RIGHT",
        "name": "Irányi utca"
      },
      {
        "type": "turn",
        "position": [
          47.4921879,
          19.0567982,
          0.0
        ],
        "turn_type": "TURN_LEFT",
        "name": "Ferenciek tere"
      },
      {
        "type": "turn",
        "position": [
          47.4930791,
          19.0558518,
          0.0
        ],
        "turn_type": "TURN_RIGHT",
        "name": ""
      },
      {
        "type": "turn",
        "position": [
          47.4931005,
          19.0559009,
          0.0
        ],
        "turn_type": "TURN_LEFT",
        "name": ""
      },
      {
        "type": "roundabout",
        "position": [
          47.4931498,
          19.0558478,
          0.0
        ],
        "text": "Ferenciek tere"
      },
      {
        "type": "turn",
        "position": [
          47.4933068,
          19.0556735,
          0.0
        ],
        "turn_type": "TURN_RIGHT",
        "name": ""
      },
      {
        "type": "turn",
        "position": [
          47.4934113,
          19.0558544,
          0.0
        ],
        "turn_type": "TURN_RIGHT",
        "name": ""
      },
      {
        "type": "turn",
        "position": [
          47.4933997,
          19.0560229,
          0.0
        ],
        "turn_type": "TURN_LEFT",
        "name": ""
      },
      {
        "type": "turn",
        "position": [
          47.4935036,
          19.0564743,
          0.0
        ],
        "turn_type": "TURN_LEFT",
        "name": "Városház utca"
      },
      {
        "type": "roundabout",
        "position": [
          47.494055577744874,
          19.056195584074388,
          0.0
        ],
        "text": "Városház utca"
      },
      {
        "type": "turn",
        "position": [
          47.4952549,
          19.0540569,
          0.0
        ],
        "turn_type": "TURN_LEFT",
        "name": ""
      },
      {
        "type": "turn",
        "position": [
          47.4948341,
          19.0535125,
          0.0
        ],
        "turn_type": "TURN_RIGHT",
        "name": ""
      },
      {
        "type": "keepRight",
        "position": [
          47.4951488,
          19.0531041,
          0.0
        ],
        "text": ""
      },
      {
        "type": "turn",
        "position": [
          47.4958403,
          19.0523041,
          0.0
        ],
        "turn_type": "TURN_SLIGHT_RIGHT",
        "name": "Bécsi utca"
      },
      {
        "type": "roundabout",
        "position": [
          47.4974216,
          19.0517288,
          0.0
        ],
        "text": "Erzsébet tér"
      },
      {
        "type": "turn",
        "position": [
          47.4975536,
          19.0517008,
          0.0
        ],
        "turn_type": "TURN_RIGHT",
        "name": ""
      },
      {
        "type": "turn",
        "position": [
          47.4975952,
          19.0518447,
          0.0
        ],
        "turn_type": "TURN_LEFT",
        "name": ""
      },
      {
        "type": "turn",
        "position": [
          47.4977837,
          19.0518074,
          0.0
        ],
        "turn_type": "TURN_RIGHT",
        "name": ""
      },
      {
        "type": "turn",
        "position": [
          47.4979306,
          19.0519963,
          0.0
        ],
        "turn_type": "TURN_RIGHT",
        "name": ""
      },
      {
        "type": "keepRight",
        "position": [
          47.49794,
          19.0520803,
          0.0
        ],
        "text": ""
      },
      {
        "type": "turn",
        "position": [
          47.4980445,
          19.0528955,
          0.0
        ],
        "turn_type": "TURN_LEFT",
        "name": ""
      },
      {
        "type": "turn",
        "position": [
          47.4982519,
          19.0528457,
          0.0
        ],
        "turn_type": "TURN_RIGHT",
        "name": ""
      },
      {
        "type": "finish",
        "position": [
          47.49828234648748,
          19.053189499755636,
          0.0
        ]
      }
    ]
}""".trimIndent()
