// Stands in for the game: starts the mod as a loader does, places the dungeons, and runs console lines as commands.
package example;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.meltevel.muchmoredungeons.MuchMoreDungeons;
import com.meltevel.muchmoredungeons.dungeon.Dungeon;
import com.meltevel.muchmoredungeons.fabric.MuchMoreDungeonsFabric;
import com.meltevel.muchmoredungeons.forge.MuchMoreDungeonsForge;
import com.meltevel.muchmoredungeons.neoforge.MuchMoreDungeonsNeoForge;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.EnumMap;
import java.util.Map;
import java.util.Optional;
import java.util.function.BiConsumer;
import java.util.function.IntBinaryOperator;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.TemplateStructurePiece;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceSerializationContext;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

/**
 * State is kept across calls in the template manager and in LEVELS, so start must run once before
 * run. start returns the loader's entity-join hook; run calls it for each guardian and reads the
 * structure and piece types that start caused to be registered.
 */
public final class ExampleServer {
    /**
     * Holds the level each dungeon was last built into. A dungeon that finds no site is skipped,
     * so it keeps an earlier run's level or has no entry.
     */
    public static final Map<Dungeon, ServerLevel> LEVELS = new EnumMap<>(Dungeon.class);
    /**
     * One manager backs both the generation context and the save context, so a piece is restored
     * against the templates it was built from.
     */
    private static final StructureTemplateManager TEMPLATES = new StructureTemplateManager();

    /**
     * The arguments are the loader name, a ground height used for every column, and the sea level.
     * Console lines come from standard input, and the whole transcript is printed at the end.
     */
    public static void main(String[] args) throws IOException {
        CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
        int ground = Integer.parseInt(args[1]);
        System.out.print(run(dispatcher, start(args[0], dispatcher), (x, z) -> ground, Integer.parseInt(args[2]),
                new String(System.in.readAllBytes())));
    }

    /** Places the dungeons at chunk 0, 0, then runs the console lines: returns what it printed. */
    public static String run(CommandDispatcher<CommandSourceStack> dispatcher, BiConsumer<Entity, Level> entityJoined,
                             IntBinaryOperator ground, int seaLevel, String lines) {
        StringWriter text = new StringWriter();
        PrintWriter out = new PrintWriter(text, true);
        StructurePieceSerializationContext context = new StructurePieceSerializationContext(TEMPLATES);
        for (Dungeon dungeon : Dungeon.values()) {
            // The stand-in template: the three markers and one the code does not know.
            TEMPLATES.getOrCreate(MuchMoreDungeons.id(dungeon.id())).fill(new BlockPos(9, 5, 7), Map.of(
                    new BlockPos(2, 1, 2), "chest", new BlockPos(6, 1, 4), "vault", new BlockPos(4, 1, 3), "guardian",
                    new BlockPos(1, 1, 5), "torch"));
            // Made from its worldgen JSON by the type registered under its "type".
            JsonObject json = JsonParser.parseReader(new InputStreamReader(ExampleServer.class.getResourceAsStream(
                    "/data/muchmoredungeons/worldgen/structure/" + dungeon.id() + ".json"))).getAsJsonObject();
            // The JSON's type id picks the registered structure type, whose codec builds the
            // Structure. findGenerationPoint then decides the site at chunk 0, 0, with a random
            // seeded by the ordinal so each dungeon gets the same answer on every run. start must
            // have registered the type first, because an unknown id gives null.
            Optional<Structure.GenerationStub> stub = BuiltInRegistries.STRUCTURE_TYPE
                    .getValue(Identifier.parse(json.get("type").getAsString())).codec().decode(json)
                    .findGenerationPoint(new Structure.GenerationContext(new ChunkGenerator(seaLevel, ground), null,
                            TEMPLATES, RandomSource.create(dungeon.ordinal()), new ChunkPos(0, 0), () -> -64));
            // An empty result means no site; FabricTest gets this from steep, submerged or too-low
            // ground, a disabled dungeon, or chance 0.
            if (stub.isEmpty()) {
                out.println(dungeon.id() + ": no site");
                continue;
            }
            // Saved and restored by the piece type registered under the saved id.
            TemplateStructurePiece[] built = new TemplateStructurePiece[1];
            // The one-slot array lets the callback lambda store the piece the generator hands
            // over; a later piece would replace an earlier one.
            stub.get().generator().accept(piece -> built[0] = piece);
            // The piece is saved and a new one is loaded from the tag, so everything below uses
            // the restored piece, and the printed rotation is the saved Rot.
            CompoundTag tag = built[0].createTag(context);
            // The saved id selects the piece type; orElseThrow fails when the tag has no string
            // id.
            TemplateStructurePiece piece = BuiltInRegistries.STRUCTURE_PIECE
                    .getValue(Identifier.parse(tag.getString("id").orElseThrow())).load(context, tag);
            out.println(dungeon.id() + ": rotation " + tag.getString("Rot").orElseThrow() + ", "
                    + piece.getBoundingBox());
            // A fresh level for each dungeon, so the chests and guardians printed below belong to
            // this dungeon alone.
            ServerLevel level = new ServerLevel();
            LEVELS.put(dungeon, level);
            piece.postProcess(level, RandomSource.create(0));
            level.getBlockEntities().forEach((pos, chest) -> out.println("  " + pos + " " + chest));
            // Each guardian passes through the loader's join hook before it is printed, so the
            // line shows it after the mod's handler has run.
            for (Entity entity : level.getAllEntities()) {
                entityJoined.accept(entity, level);
                out.println("  guardian " + entity);
            }
        }
        CommandSourceStack console = new CommandSourceStack(message -> out.println(message.getString()));
        // Each line is one whole command. An unknown command adds its message and later lines
        // still run, and an empty string gives no lines at all.
        lines.lines().forEach(line -> {
            try {
                dispatcher.execute(line, console);
            } catch (CommandSyntaxException e) {
                out.println(e.getMessage());
            }
        });
        return text.toString();
    }

    /** Starts the mod as the loader does and registers its commands; returns its entity load event. */
    public static BiConsumer<Entity, Level> start(String loader, CommandDispatcher<CommandSourceStack> dispatcher) {
        // Only this host calls the Fabric callbacks: the command callbacks registered during
        // onInitialize are called at once with null registry access and environment, and the
        // returned hook calls each entity-load listener.
        if (loader.equals("fabric")) {
            new MuchMoreDungeonsFabric().onInitialize();
            CommandRegistrationCallback.EVENT.listeners().forEach(command -> command.register(dispatcher, null, null));
            // The cast means this hook accepts only a ServerLevel; LoaderTest passes a plain Level
            // only to the other loaders.
            return (entity, level) -> ServerEntityEvents.ENTITY_LOAD.listeners()
                    .forEach(listener -> listener.onLoad(entity, (ServerLevel) level));
        }
        boolean forge = loader.equals("forge");
        // Forge takes its mod bus from the loading context, while for NeoForge a new bus is built
        // and handed to the mod's constructor.
        IEventBus modBus = forge ? FMLJavaModLoadingContext.get().getModEventBus().bus() : BusBuilder.builder().build();
        IEventBus bus = forge ? MinecraftForge.EVENT_BUS.bus() : NeoForge.EVENT_BUS;
        // The mod is constructed before any event below is posted, so handlers it adds receive
        // those events.
        if (forge) {
            new MuchMoreDungeonsForge();
        } else {
            new MuchMoreDungeonsNeoForge(modBus);
        }
        modBus.post(new RegisterEvent(Registries.STRUCTURE_TYPE));
        modBus.post(new RegisterEvent(Registries.STRUCTURE_PIECE));
        bus.post(forge ? new net.minecraftforge.event.RegisterCommandsEvent(dispatcher)
                : new RegisterCommandsEvent(dispatcher));
        // Posts a join event on the game bus for whatever Level it is given, with no cast as in
        // the Fabric hook.
        return (entity, level) -> bus.post(forge
                ? new net.minecraftforge.event.entity.EntityJoinLevelEvent(entity, level)
                : new EntityJoinLevelEvent(entity, level));
    }
}
