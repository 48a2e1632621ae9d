/*
 * Immutable value for one skill, assembled through the nested SkillBuilder. Each setter stores a
 * value and returns the builder so calls can be chained, and build copies the builder's current
 * values into a new Skill. Fields that are not set stay null for text and 0 for icon and color.
 */
package app.model;

/**
 * One skill entry: name, description, points and level as display text, an icon drawable and a
 * colour resource. Built with {@link #builder()}.
 */
public class Skill {
    private final String name;
    private final String description;
    private final String points;
    private final int icon;
    private final String mark;
    private final String level;
    private final int color;

    /**
     * Values are copied, so changing the builder after build does not touch this Skill.
     */
    private Skill(SkillBuilder builder) {
        name = builder.name;
        description = builder.description;
        points = builder.points;
        icon = builder.icon;
        mark = builder.mark;
        level = builder.level;
        color = builder.color;
    }

    public static SkillBuilder builder() {
        return new SkillBuilder();
    }

    /**
     * A builder can call build again after more setters, which gives a second, independent Skill.
     */
    public static class SkillBuilder {
        private String name;
        private String description;
        private String points;
        private int icon;
        private String mark;
        private String level;
        private int color;

        public SkillBuilder setName(String name) {
            this.name = name;
            return this;
        }

        public SkillBuilder setDescription(String description) {
            this.description = description;
            return this;
        }

        public SkillBuilder setPoints(String points) {
            this.points = points;
            return this;
        }

        public SkillBuilder setIcon(int icon) {
            this.icon = icon;
            return this;
        }

        public SkillBuilder setMark(String mark) {
            this.mark = mark;
            return this;
        }

        public SkillBuilder setLevel(String level) {
            this.level = level;
            return this;
        }

        public SkillBuilder setColor(int color) {
            this.color = color;
            return this;
        }

        /**
         * No field is required: build with nothing set gives a Skill of nulls and zeros.
         */
        public Skill build() {
            return new Skill(this);
        }
    }
}
