/*
 * Builds the fixed set of two-language game prompts as a list of QuestionEntity objects. A private
 * static table holds one row per prompt, with the Bulgarian text first and the English text
 * second. generateQuestions walks that table from top to bottom and turns each row into an entity
 * whose id and questionId are both the row's position. Nothing is kept between calls: every call
 * reads the same table and returns a new list, so it can be called any number of times, in any
 * order. Row position is the only source of ids, so the table's order is part of how the entities
 * are identified.
 */
package com.lormelor.apps.together.db;

import android.util.Log;

import com.lormelor.apps.together.db.entity.QuestionEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Package-private and without instance members, so the static generateQuestions is its only entry
 * point, and only classes in the same db package can reach it.
 */
class DataGenerator {


    /**
     * Each inner array is one prompt pair read by position: index 0 goes to the Bulgarian field
     * and index 1 to the English field. Every row needs both entries. A row with only one would
     * make generateQuestions throw ArrayIndexOutOfBoundsException at QUESTIONS[i][1], and a third
     * entry would be ignored. The blank lines between groups of rows mean nothing to Java, so the
     * groups do not split the numbering. Inserting or removing a row renumbers every row after it.
     * A prompt listed twice, with identical text, becomes two entities with different ids. The
     * final modifier fixes only the reference; the inner arrays can still be written.
     */
    private static final String[][] QUESTIONS = new String[][] {


            {"Какъв подарък искаш да получиш? Защо? ", "What kind of present would you like to get? Why? "},


            {"Твоят въпрос към някого в кръга.", "Your question to a player in the circle"},
            {"Кои са силните ти страни?", "What are your best qualities?"},
            {"Изиграй без думи 3 неща, които много обичаш! Другите ги отгатват!", "Pantomime 3 things you really love! Let the others guess them!"},
            {"Какъв цвят е твоето настроение сега? Защо?", "What colour is your mood now? Why?"},
            {"Избери си кой да ти зададе въпрос.", "Choose a player to ask a question."},
            {"Пусни любима песен.", "Play a favourite song of yours."},
            {"В какво си добър?", "What are you good at?"},
            {"Изиграй без думи 3 неща, които много обичаш! Другите ги отгатват!", "Pantomime 3 things you really love! Let the others guess them!"},
            {"Какъв цвят е твоето настроение сега? Защо?", "What colour is your mood now? Why?"},
            {"Твоят въпрос към някого в кръга.", "Your question to a player in the circle"},

            {"Ако имаш билет до някоя точка на света-къде би отишъл? Защо?", "If you had a ticket to a place in the world, where would you go? Why?"},
            {"Кои са твоите уникални таланти?", "What are your unique talents?"},
            {"Сподели твоя идея!", "Share an idea of yours!"},
            {"Ако парите нямаха значение, с какво би се занимавал?", "If money didn’t matter, what would you do for a living?"},
            {"Как си се предстаяш след 10 години?", "How do you imagine yourself in 10 years time?"},
            {"За какво изпитваш благодарност?", "What do you feel grateful for?"},
            {"Кое е последното добро и мило нещо, което си направил?", "What is the last good and kind act you did?"},
            {"Какво те вдъхновява и мотивира напоследък?", "What has inspired and motivated you recently?"},
            {"Какви са твоите хобита?", "What is your hobbies?"},

            {"Мислиш ли, че може да се учи лесно и с радост? Как?", "Do you think it can be easy and pleasant to learn? How?"},
            {"Как си представяш перфектното училище?", "How do you imagine the perfect school?"},
            {"Коя е твоята любима приказка? Защо?", "What is your favourite fairy-tale? Why?"},
            {"Кой побеждава в живота?", "Who wins in life?"},
            {"Какво означава да си силен?", "What does it mean to be strong?"},
            {"Един мой хубав детски спомен е ...", "One pleasant memory from my childhood is..."},
            {"Възхищаваш ли се на някого? За какво?", "Do you admire somebody? What for?"},
            {"Какво обичаш да правиш със семейството си?", "What do you enjoy doing with your family?"},
            {"В какво и в кого вярваш? Защо?", "What and who do you believe in? Why?"},
            {"Първите 3 спонтанни думи, с които свързваш играча от твое ляво?", "The first spontaneous 3 words that you associate with the player on your left?"},
            {"3 от най-важните неща в живота са……, защото…..", "3 of the most important things in life are…… because….."},

            {"Изпейте заедно песен, която всички знаете!", "Sing a song you all know together!"},
            {"Заспивал ли си в час в училище?", "Have you ever fallen asleep at school?"},
            {"Смел ли си? За кое?", "Are you brave? For what?"},
            {"Твоето приятно предизвикателство към някого в кръга.", "Your pleasant challenge to a player in the circle."},
            {"Вярваш ли в ангели? Разкажи ни!", "Do you believe in angels? Tell us!"},
            {"Предизвикателство от играч по твой избор.", "A dare from a player of your choice."},
            {"Изиграй с мимики някаква емоция/чувство, другите го отгатват.", "Act out an emotion/feeling. Others guess it."},
            {"Кажи ни една малка тайна.", "Tell us a little secret."},

            {"Какъв подарък искаш да получиш? Защо?", "What kind of present would you like to get? Why?"},
            {"Какъв човек искаш да бъдеш?", "What kind of person would you like to be?"},
            {"Вярваш ли в чудеса? Случвало ли ти се е чудо? Какво?", "Do you believe in miracles? Has a miracle happened to you? What? "},
            {"Помогни на някого ДО КРАЯ НА ДЕНЯ!", "Give somebody a hand UNTIL THE END OF THE DAY!"},
            {"Сподели на всеки от участниците по 1 нещо, което ти харесва в тях!", "Share with each player one thing you value in them!"},
            {"Предизвикай човекa срещу теб да направи нещо!", "Challenge the person against you to make something!"},
            {"Изимитирайте с жестове нещо типично за човека от ваше ляво.", "Can you imitate something peculiar of the person on your left."},
            {"За какво мечтаеш?", "What do you dream about?"},
            {"Какво значи за теб думата ДОСТОЕН?", "What is your understanding of the word respectable?"},
            {"Нека всички да затворят очи и се хванат за ръце за 30 сек.", "Let all the players close their eyes and hold hands in a circle for 30 sec."},
            {"Разкажи ни смешна история (която ти се е случила).", "Tell us a funny story (that has happened to you)."},
            {"Разкажи ни за някоя беля, за която не знаем.", "Tell us about a mischief you kept a secret."},
            {"Каква е твоята страст в живота?", "What is your passion in life?"},
            {"Ако срещнеш златната рибка какво би си пожелал?", "If you came across the goldfish, what would you wish for?"},
            {"За какво си горд от себе си?", "What are you most proud of yourself?"},
            {"Кой е първият ти приятен спомен от живота?", "What is your earliest pleasant memory?"},

            {"Изпей ни песен!", "Sing us a song!"},
            {"Накарай ни да се усмихнем!", "Make us smile!"},
            {"Какво би направил днес, ако няма утре?", "What would you do today, if there was no tomorrow?"},
            {"Кои са 10те неща, които би искал да направиш в живота си в следващата 1година?", "What are the 10 things you would like to do in the next year to come?"},
            {"Направи странна фигура с тялото си. Другите я отгатват, ако могат.", "Make a strange figure with your body. Others guess if they can."},
            {"Ако имаш 1милион, какво би направил?", "If you have 1 million, what will you do with it?"},
            {"Къде се чувстваш у дома?", "Where do you feel at home?"},
            {"Какъв е идеалът ти за партньор в живота?", "What is your ideal partner like?"},
            {"Кой е най-впечатляващия град, в който си бил?", "What is the most impressive city you have been to?"},
            {"Попитай ти един въпрос, когото решиш.", "Ask whoever you like a question of your choice."},
            {"Как се чувстваш с човека, който седи срещу теб? До колко го познаваш?", "How do you feel with the person sitting in front of you? How much do you know them?"},
            {"Разкажи ни за любим твой учител.", "Tell us about your favourite teacher."},
            {"Какво харесваш в твоята родина?", "What do you love about your motherland?"},
            {"Направи нещо мило към някой от кръга.", "Do something kind to one person in the circle."},
            {"Кога сърцето ти пее?", "When does your heart sing?"},
            {"Ако бях президент, щях да…", "If I were a president, I would…"},
            {"Кой ти е повлиял най-много?", "Who has influenced you most?"},
            {"Какъв искаш да станеш когато  пораснеш голям/ беше малък?", "What do you want to be when you grow up/were a child?"},
            {"Кои са любимите ти места в Пловдив, ако си бил?", "What are your favourite places in Plovdiv if you have been?"},
            {"За какво си любопитен?", "What are you curious about?"},

            {"Изимитирай професия с жeстове. Другите отгатват.", "Act out a profession. The others guess it."},
            {"Нарисувай слон със затворени очи.", "Draw an elephant with eyes closed."},
            {"Какво е твоето послание към групата участници?", "What is your message to the players?"},
            {"Вярваш ли в духове? Разкажи ни защо?", "Do you believe in ghosts? Why?"},
            {"Какво ти направи впечатление последно?", "What was the last thing that caught your attention?"},
            {"Какво си мислиш, когато вали?", "What do you think when it rains?"},
            {" Разкажи ни смешка/виц!", "Tell us a joke!"},
            {"Кажи ни или изимитирай какво обичаш да вкусваш, помиришваш, чуваш и виждаш.", "Tell us or imitate what you love to taste, smell, hear and see."},
            {"Изимитирай животно. Другите трябва да го познаят.", "Imitate an animal and the others have to recognize it."},
            {"Разкажи ни 3 неща за  баба си или дядо си.", "Tell us three things about your grandma or grandpa."},
            {"Опитай се да клекнеш с книга на главата.", "Try to kneel down with a book on your head."},
            {" Какви според теб са талантите на човека отляво до теб?", "What do you think are the talents of the player on your left?"},
            {"Какво ти харесва в твоя град? ", "What do you like in your city?"},
            {"Разкажи какво направи днес в обратен ред?", "What did you do today but in reverse order?"},
            {"Кое е най-безценното нещо, което имаш?", "What is the most valuable thing you have?"},
            {"Помагал ли си на някого тайно? Как?", "Have you ever helped someone secretly? How?"},
            {"Харесва ли ти играта? Защо?", "Do you like the game? Why?"},
            {"Какво те изненадва? ", "What surprises you?"},

            {"Какви думи на признание биха те накарали да подскачаш от радост?", "What kind of recognition words would make you jump out of joy?"},
            {"Играчът преди теб ти задава въпрос.", "The player before you asks you a question."},
            {"Някой играч посочва предмет, друг-герой , а трети-място. Създайте история с тях всички заедно,всеки участва с по 1 изречение. Ти си първи! Макс. 3 кръга (3 мин)", "One of you says- A THING, another -a CHARACTER, third- A PLACE and all players make up a story, sentence by sentence per each player. You start the story. (3 min)"},
            {"Изимитирайте известна личност/певец без звук. Останалите трябва да го отгатнат.", "Imitate silently a famous person/singer and others should guess their name."},
            {"Предизвикателство към теб от играча от твое дясно.", "A to-do challenge from the player on your right."},
            {"Представи си семейството ти като животни. Какви са те? Защо?", "Imagine your family as animals, what kind of animals are they? Why?"},
            {"Затвори си очите. Участникът от твое ляво ще ти подаде нещо в ръцете, а ти познай какво е. ", "Close your eyes. The player on your left will hand you something. Guess what it is."},
            {"Избери си кой да ти зададе негов въпрос.", "Choose a player to ask you a question of their own."},
            {"Покажи как се чувстваш в момента без думи! (звук,танц,движение, въздишка)", "Express how you are feeling non-verbally (sound, dance, movement, sigh..). "},
            {"Изрази в рима какво чувстваш в момента.", "Say it in a rhyme how you are feeling."},
            {"Кои 3 неща би направил, ако имаше неограничени способности?", "What are the 3 things you would do, if you had unlimited abilities?"},
            {"Какво би направил, ако си невидим за 1 час?", "What would you do if you were invisible for 1 hour?"},
            {"Ако трябваше да напишеш книга, каква би била тя?", "If you had to write a book what would it be about?"},
            {"Кажи нещо, което другите не знаят и не предполагат за теб.", "Say something about yourself that others don’t know. "},
            {"Направи/измисли танцова стъпка, другите я повтарят след теб!", "Make a dance step;  the others copy it after you!"},
            {"Какво те очарова? ", "What fascinates you?"},
            {"По какво си избираш приятели? ", "How do you choose friends?"},

            {"Групова гимнастика. Всеки показва по едно движение, другите го повтарят.", "Group warm-up. Each player shows an exercise, others copy it."},
            {"Изсвири с уста звука на своето настроение!", "Whistle the sound of your mood!"},
            {"Кое е най-хубавото, което ти се е случило тези дни?", "What is the best thing that happened to you these days?"},
            {"Каква според теб е разликата между стил и мода?", "What is the difference between style and fashion as for you?"},
            {"Какво ти пречи? От какво искаш да се отървеш?", "What disturbs you? What would you like to get rid of?"},
            {"Разкажи ни за интересно запознанство.", "Tell us about interesting acquaintance."},
            {"Всички се протягат 3 пъти и после заедно въздъхват 3 пъти", "All players stretch, then sigh together."},
            {"Какво е следващото нещо, което искаш да направиш?", "What’s the next thing you want to do?"},
            {"Нарисувай цвете!", "Draw a flower!"},
            {"Изброй цветовете на дъгата под ред!", "Name the colours of the ranbow in order!"},
            {"Представи си, че пътуваш някъде, затоври очи! Какво се случва?", "Imagine you are travelling, close your eyes! What’s happening?"},
            {"Изтананикай мелодия на песен на другите, другите я познават!", "Hum a song melody, the others guess it!"},
            {"Напиши дума с пръсти на гърба на участника от твое дясно. Той/тя го разчита!", "Write a word with your fingers on the back of your right player. They ”read” it!"},
            {"Всички едновременно спонтанно казвате първата дума, която ви дойде на ум, след като ти бързо отброиш 1,2,3. Направете го 3 пъти.", "Everybody at the same time shout out the first spontaneous word in your mind, after you count 1,2,3. Repeat 3 times."},
            {"Ха-ха! Изтанцувай известен танц, например „макарена“ както си го спомняш, всички след теб!", "Ho-ho! Dance a popular dance like “makarena” the way you remember it, all players together copy you!"},
            {"Стани, затвори очи, завърти се и посочи участник. Той/тя ти показва движения, а ти ги повтавяш за 40 сек.", "Stand up, close your eyes, turn around and point at a player. They show you movements, you copy for 40 sec."},
            {"Прошепни нататък първото, което ти дойде на ум, без да мислиш. „Развален телефон“, докато стигне пак до теб.", "Whisper forward  the first that comes to your mind to the next person, play “Chinese whispers”, compare in the end!"},
            {"1,2,3- покани на танц човекът срещу теб. Пуснете си танцувална песен!Другите се включват също! ", "1,2,3-invite the person in front of you to dance together. Play a dancing song! The others take part, too."},
            {"Поздрави групата участници с любима твоя песен!", "Play a favourite song of yours as a greeting to the group of players!"},
            {"Играчът от твое дясно пуска песен към теб!", "The player on your right plays a song for you!"}
    };

    /**
     * Converts the table into entities, one per row and in table order, so each entity's index in
     * the returned list equals its id. Example: row 0 gives id 0, questionId 0, bgText "Какъв
     * подарък искаш да получиш? Защо? " and enText "What kind of present would you like to get?
     * Why? ". Row 1 gives id 1 and the "Your question to a player in the circle" pair. Every call
     * allocates a new ArrayList and new entities, so a caller that changes the result does not
     * affect later calls. An empty table would give an empty list.
     */
    static List<QuestionEntity> generateQuestions() {
        // Collects the entities as the loop builds them; when the loop ends, its size equals
        // QUESTIONS.length.
        List<QuestionEntity> questions = new ArrayList<>();
        // The loop index doubles as the identifier and starts at zero, so the ids run from 0 to
        // QUESTIONS.length - 1 without gaps. The ids depend only on the table order, never on the
        // text.
        for (int i = 0; i < QUESTIONS.length; i++) {
            // Each row gets its own entity object. If one object were reused, every slot in the
            // list would point to the same instance, and all of them would show the last row's
            // texts.
            QuestionEntity questionPair = new QuestionEntity();
            // id and questionId are both set from the same loop index, so on every generated
            // entity the two fields hold equal values. For example, row 5 gets 5 in both fields,
            // and changing one assignment without the other would make them disagree.
            questionPair.setId(i);
            questionPair.setQuestionId(i);
            // Column 0 always goes to the Bulgarian field and column 1 to the English field. If a
            // row lists its texts in the other order, the two languages end up swapped in that
            // entity, and nothing here checks for it.
            questionPair.setBgText(QUESTIONS[i][0]);
            questionPair.setEnText(QUESTIONS[i][1]);
            // Writes each Bulgarian text to the Android debug log under the tag TEST, once per
            // row, so a full run logs as many lines as the table has rows. The call only reads
            // from the entity and does not change the returned data.
            Log.d("TEST",questionPair.getBgText());
            // The entity is added only after all four setters have run, so every element in the
            // list is fully filled in, and elements appear in the same order as the table rows.
            questions.add(questionPair);
        }
        // Returns the list built in this call. This class does not keep a reference to it, so each
        // call's result is independent of the others.
        return questions;
    }

}
